// Stand-in: Flutter engine.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) { this.context = context.getApplicationContext(); }

    public DartExecutor getDartExecutor() { return dartExecutor; }

    public FlutterEngine getPlugins() { return this; }

    /**
     * Attaches even a plugin class that was already added, whereas Flutter skips such duplicates.
     */
    public void add(FlutterPlugin plugin) { plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, this, dartExecutor)); }
}
