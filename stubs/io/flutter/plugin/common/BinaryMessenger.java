// Stand-in for the Flutter engine's BinaryMessenger (io.flutter.*), which no registry serves.
// Channels are kept by name; there is no binary encoding, messages pass as Java objects.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /**
     * Flutter's BinaryMessenger has no such method; channels there register a BinaryMessageHandler
     * through setMessageHandler.
     */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void setStreamHandler(String channel, EventChannel.StreamHandler handler);
}
