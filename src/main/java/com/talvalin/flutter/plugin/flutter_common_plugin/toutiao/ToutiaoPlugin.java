/*
 * Registers a method channel named "toutiao_config" on the engine's Dart executor, with a handler
 * built from the application context.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handles the "toutiao_config" method channel; every call is answered with an empty string.
 */
public class ToutiaoPlugin implements MethodChannel.MethodCallHandler {


    public ToutiaoPlugin(Context context){
    }

    /**
     * Static, so each call creates a new channel and a new handler under the same name; the last
     * registration on that name handles the calls.
     */
    public static void setupChannel(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        final MethodChannel channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "toutiao_config");
        channel.setMethodCallHandler(new ToutiaoPlugin(flutterPluginBinding.getApplicationContext()));
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {

        switch (call.method){
        }
        // success must be called once per call; it completes the Dart-side invocation with this
        // value.
        result.success("");
    }
}
