package com.talvalin.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's and Dart's part in tests: attaches plugins to one engine, then calls, listens and creates views. */
public class DartSide {

    public final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    public static DartSide attach(FlutterPlugin... plugins) {
        DartSide dart = new DartSide();
        for (FlutterPlugin plugin : plugins) {
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), dart.engine));
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(dart.activity));
            }
        }
        return dart;
    }

    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        engine.getDartExecutor().invokeMethod(channel, method, arguments, reply);
        idle();
        return reply;
    }

    /** For replies that come later, from another thread through the main looper: waits up to 5 s. */
    public Reply callAndWait(String channel, String method, Object arguments) throws InterruptedException {
        Reply reply = call(channel, method, arguments);
        for (int i = 0; i < 100 && reply.count == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        return reply;
    }

    public List<Object> listen(String channel) {
        List<Object> events = new ArrayList<>();
        engine.getDartExecutor().listen(channel, null, new EventChannel.EventSink() {
            @Override public void success(Object event) { events.add(event); }
            @Override public void error(String code, String message, Object details) { events.add("error " + code); }
            @Override public void endOfStream() { }
        });
        return events;
    }

    public void cancel(String channel) {
        engine.getDartExecutor().cancel(channel, null);
    }

    public PlatformView view(String type, Map<String, Object> params) {
        PlatformView view = engine.getPlatformViewRegistry().createView(activity, type, params);
        idle();
        return view;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** What came back on the Result of one call. */
    public static class Reply implements MethodChannel.Result {
        public int count;
        public Object value;
        public String error;
        public boolean notImplemented;

        @Override public void success(Object result) { count++; value = result; }
        @Override public void error(String code, String message, Object details) { count++; error = code + ": " + message; }
        @Override public void notImplemented() { count++; notImplemented = true; }
    }
}
