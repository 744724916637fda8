// Stand-in: Flutter engine.
package io.flutter.plugin.common;

public record EventChannel(BinaryMessenger messenger, String name) {
    public void setStreamHandler(StreamHandler handler) { messenger.setMessageHandler(name, handler); }

    public interface StreamHandler { void onListen(Object arguments, EventSink events); void onCancel(Object arguments); }

    /**
     * Flutter's sink also has error and endOfStream.
     */
    public interface EventSink { void success(Object event); }
}
