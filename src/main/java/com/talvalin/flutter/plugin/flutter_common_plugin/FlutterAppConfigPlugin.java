/*
 * Answers Flutter calls on its own method channel for app configuration: the install channel read
 * by Walle, a device identifier from DeviceIdUtil, and a navigation request. registerChannel
 * creates the handler with the application context and binds it to the engine's Dart executor.
 * onMethodCall then dispatches each call by method name, and every branch answers its Result
 * exactly once.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.android.walle.WalleChannelReader;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.DeviceIdUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class FlutterAppConfigPlugin implements MethodChannel.MethodCallHandler {

    /**
     * Application context taken from the plugin binding in registerChannel, so it does not depend
     * on any activity.
     */
    public Context context;

    public FlutterAppConfigPlugin(Context context) {
        this.context = context;
    }

    public static  void registerChannel(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final MethodChannel appConfigChannel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "com.talvalin.app_config");
        appConfigChannel.setMethodCallHandler(new FlutterAppConfigPlugin(flutterPluginBinding.getApplicationContext()));
    }
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getchannel":
                String channel = WalleChannelReader.getChannel(context);

                // TextUtils.isEmpty covers both null and "", so a package with no Walle channel
                // data replies "Android".
                result.success(TextUtils.isEmpty(channel) ? "Android" : channel);
                break;
            case "showNav":
                showNavigation();
                result.success("");
            break;
            case "get_oaid":
                try {
                    // initIds runs before getUniqueId on every request. Any exception from either
                    // call becomes a Flutter error with code "get_oaid" and the exception message.
                    DeviceIdUtil.initIds(context);
                    result.success(DeviceIdUtil.getUniqueId());
                }catch (Exception e){
                    result.error("get_oaid", e.getMessage(), null);
                }
                break;
            default:
                // Any method name other than the three above is reported back as not implemented.
                result.notImplemented();
                break;
        }
    }

    public final void showNavigation() {
    }

}
