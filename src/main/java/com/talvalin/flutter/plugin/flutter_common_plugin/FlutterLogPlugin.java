/*
 * Forwards log messages from Dart to XLog over its own channel. Each handler instance initialises
 * XLog in its constructor, and registerChannel creates a new one on every call. Each call reads
 * "tag" and "msg", chooses a log level by method name, and replies with an empty string.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import androidx.annotation.NonNull;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterLogPlugin implements MethodChannel.MethodCallHandler {

    public FlutterLogPlugin() {
        LogConfiguration config = new LogConfiguration.Builder()
                .logLevel(Integer.MAX_VALUE)
                .build();
        XLog.init(config);
    }

    public static void registerChannel(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final MethodChannel logChannel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "com.talvalin.x_log");
        logChannel.setMethodCallHandler(new FlutterLogPlugin());
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String tag = call.argument("tag");
        String msg = call.argument("msg");
        // default is written first, but Java takes it only when no case label matches. Any method
        // other than the five below, such as "logV", therefore logs at verbose level.
        switch (call.method) {
            default: {
                XLog.tag(tag).v(msg);
            }
            break;
            case "logJson": {
                try {
                    // If JSON formatting throws for any reason, the same message is logged at
                    // debug level instead, so the call still succeeds.
                    XLog.tag(tag).json(msg);
                } catch (Exception e) {
                    XLog.tag(tag).d(msg);
                }

            }
            break;
            case "logD": {
                XLog.tag(tag).d(msg);
            }
            break;
            case "logI": {
                XLog.tag(tag).i(msg);
            }
            break;
            case "logW": {
                XLog.tag(tag).w(msg);
            }
            break;
            case "logE": {
                XLog.tag(tag).e(msg);
            }
            break;
        }
        // Reached after every branch, including the JSON fallback, so Dart gets a success reply
        // for every method name.
        result.success("");
    }
}
