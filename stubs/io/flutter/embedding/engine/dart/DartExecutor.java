// Stand-in: Flutter engine.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.*;
import java.util.HashMap;

public class DartExecutor extends HashMap<String, Object> implements BinaryMessenger {
    public void setMessageHandler(String channel, Object handler) { put(channel, handler); }

    /**
     * Calls the platform handler directly and unencoded, whereas in Flutter such calls arrive from
     * Dart as encoded messages.
     */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result result) {
        ((MethodChannel.MethodCallHandler) get(channel)).onMethodCall(new MethodCall(method, arguments), result);
    }

    public void listen(String channel, EventChannel.EventSink events) { ((EventChannel.StreamHandler) get(channel)).onListen(null, events); }

    public void cancel(String channel) { ((EventChannel.StreamHandler) get(channel)).onCancel(null); }
}
