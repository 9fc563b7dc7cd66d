/*
 * Plays a script of channel actions against both plugins attached to one engine, the way the Dart
 * side would, and prints every reply, event and platform view it gets. A local XmlyApiServer is
 * started first, and its base URL is put into the ximalaya.api.base system property before any
 * plugin is attached. Each script line is one action: call, listen, cancel or view. The main
 * looper is idled after every action, so posted work and replies are delivered before the next
 * line runs.
 */
package com.talvalin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberStrategy;
import com.talvalin.flutter.plugin.flutter_common_plugin.FlutterCommonPlugin;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.FlutterXmlyPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import xmlyserver.XmlyApiServer;

/**
 * The host's part: attaches both plugins to one engine and an activity, starts the Ximalaya API
 * stand-in, then plays the Dart side's script (one action a line) from the file named by -Dcalls.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginsExample {

    /** JSON numbers without a fraction arrive as Integer, as Flutter's codec hands Dart ints. */
    private static final ToNumberStrategy DART_NUMBERS = in -> {
        // Reads the token as text whatever its form: "42" and "-7" become Integer, while "4.5" or
        // "1e3" become Double.
        String number = in.nextString();
        return number.matches("-?\\d+") ? (Number) Integer.valueOf(number) : (Number) Double.valueOf(number);
    };
    /**
     * serializeNulls keeps null map values in printed replies instead of dropping them.
     */
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(DART_NUMBERS).serializeNulls().create();

    @Test
    public void run() throws Exception {
        // Port 0 lets the server pick a free port, and baseUrl reports the one chosen.
        XmlyApiServer server = XmlyApiServer.start(0);
        System.setProperty("ximalaya.api.base", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        FlutterEngine engine = new FlutterEngine(app);
        FlutterCommonPlugin common = new FlutterCommonPlugin();
        common.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, engine));
        new FlutterXmlyPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, engine));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        common.onAttachedToActivity(new ActivityPluginBinding(activity));

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            // A call line is split into at most four parts, so its JSON arguments keep their
            // spaces: "call ch m {"a": 1}" gives call, ch, m and {"a": 1}. The other verbs keep
            // their JSON as the third part.
            String[] part = line.trim().split("\\s+", line.trim().startsWith("call") ? 4 : 3);
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (part[0].equals("call")) {
                AtomicBoolean replied = new AtomicBoolean();
                engine.getDartExecutor().invokeMethod(part[1], part[2], json(part, 3), new MethodChannel.Result() {
                    @Override public void success(Object result) { print(replied, "success " + gson.toJson(result)); }
                    @Override public void error(String code, String message, Object details) { print(replied, "error " + code + ": " + message); }
                    @Override public void notImplemented() { print(replied, "notImplemented"); }
                });
                // Waits at most 40 rounds of 50 ms, about two seconds, because replies that depend
                // on the server thread arrive asynchronously.
                for (int i = 0; i < 40 && !replied.get(); i++) {
                    idle(50);
                }
                if (!replied.get()) {
                    System.out.println("  no reply");
                }
            } else if (part[0].equals("listen")) {
                engine.getDartExecutor().listen(part[1], null, new EventChannel.EventSink() {
                    @Override public void success(Object event) { System.out.println("  event " + part[1] + ": " + gson.toJson(event)); }
                    @Override public void error(String code, String message, Object details) { System.out.println("  event error " + code); }
                    @Override public void endOfStream() { System.out.println("  end of " + part[1]); }
                });
            } else if (part[0].equals("cancel")) {
                engine.getDartExecutor().cancel(part[1], null);
            } else if (part[0].equals("view")) {
                // The creation arguments are the optional JSON after the view type name. Idling
                // lets work the factory posted run before the size is read.
                PlatformView platformView = engine.getPlatformViewRegistry().createView(activity, part[1], json(part, 2));
                idle(0);
                View view = platformView.getView();
                ViewGroup.LayoutParams size = view.getLayoutParams();
                System.out.println("  view " + view.getClass().getSimpleName() + " " + size.width + "x" + size.height
                        + ", children " + (view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0));
            }
            idle(0);
        }
        server.stop();
    }

    private Object json(String[] part, int index) {
        // A missing part gives null arguments. Object.class makes Gson produce maps, lists,
        // strings, booleans, and numbers shaped by DART_NUMBERS.
        return part.length > index ? gson.fromJson(part[index], Object.class) : null;
    }

    private static void print(AtomicBoolean replied, String text) {
        // Marks the reply before printing, so the waiting loop stops at its next check.
        replied.set(true);
        System.out.println("  " + text);
    }

    private static void idle(long millis) throws InterruptedException {
        // Sleeps in real time so other threads can make progress, then advances the main looper's
        // clock by the same amount and runs what became due; idle(0) runs only what is already
        // ready.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
