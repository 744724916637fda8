// Stand-in: Flutter engine.
package io.flutter.plugin.common;

public record MethodChannel(BinaryMessenger messenger, String name) {
    public void setMethodCallHandler(MethodCallHandler handler) { messenger.setMessageHandler(name, handler); }

    public interface MethodCallHandler { void onMethodCall(MethodCall call, Result result); }

    /**
     * Flutter's Result also has an error callback.
     */
    public interface Result { void success(Object result); void notImplemented(); }
}
