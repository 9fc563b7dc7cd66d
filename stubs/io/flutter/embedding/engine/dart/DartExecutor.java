// Stand-in for the Flutter engine's DartExecutor (io.flutter.*). It keeps the method and stream
// handlers by channel name; invokeMethod, listen and cancel are what the Dart side does through it.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            methodHandlers.remove(channel);
        } else {
            methodHandlers.put(channel, handler);
        }
    }

    @Override
    public void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        if (handler == null) {
            streamHandlers.remove(channel);
        } else {
            streamHandlers.put(channel, handler);
        }
    }

    public boolean hasMethodChannel(String channel) {
        return methodHandlers.containsKey(channel);
    }

    public boolean hasEventChannel(String channel) {
        return streamHandlers.containsKey(channel);
    }

    /** Dart side: a call on a method channel. With no handler on it, as in Flutter, it is not implemented. */
    public void invokeMethod(String channel, String method, Object arguments, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
            return;
        }
        // Flutter answers a handler's RuntimeException with an error reply; here the exception
        // reaches the caller.
        handler.onMethodCall(new MethodCall(method, arguments), reply);
    }

    /** Dart side: starts listening to an event channel. */
    public void listen(String channel, Object arguments, EventChannel.EventSink sink) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("no stream handler on " + channel);
        }
        // Flutter calls onCancel on an active stream before a new listen; here onListen simply
        // runs again.
        handler.onListen(arguments, sink);
    }

    /** Dart side: stops listening to an event channel. */
    public void cancel(String channel, Object arguments) {
        EventChannel.StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) {
            throw new IllegalStateException("no stream handler on " + channel);
        }
        // Flutter skips onCancel when no stream is active; here it always runs.
        handler.onCancel(arguments);
    }
}
