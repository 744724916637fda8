// Stand-in: Flutter engine.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {
    void onAttachedToEngine(FlutterPluginBinding binding);

    void onDetachedFromEngine(FlutterPluginBinding binding);

    /**
     * Flutter's binding also offers textures, assets and platform views.
     */
    record FlutterPluginBinding(Context getApplicationContext, FlutterEngine getFlutterEngine, BinaryMessenger getBinaryMessenger) {}
}
