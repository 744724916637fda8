/*
 * Hosts the Flutter app through the default FlutterActivity, with nothing overridden.
 */
package com.xd.newpdj;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
