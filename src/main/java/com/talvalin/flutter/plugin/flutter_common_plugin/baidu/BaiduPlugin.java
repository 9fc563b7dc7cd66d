/*
 * Bridges in-app broadcasts to Flutter. setupChannel makes this object the stream handler of the
 * "baidu_ad_plugin" event channel, onListen registers a receiver for "baidu_ad_broadcastreceiver"
 * intents, and onCancel unregisters it. Each received intent becomes a one-entry map sent to the
 * Dart listener. The receiver field is the state that onListen and onCancel share, so a listen
 * must come before its cancel.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Forwards "baidu_ad_broadcastreceiver" broadcasts to the Flutter event channel
 */
public class BaiduPlugin implements EventChannel.StreamHandler{
    public Context context;
    public BroadcastReceiver receiver;

    public BaiduPlugin(Context context){
        this.context = context;
    }

    /**
     * Builds a receiver bound to the given sink that wraps each intent's integer "action" extra as
     * {"action": code}; a broadcast with code 3 reaches Dart as {action: 3}.
     */
    public final BroadcastReceiver createReceiver(EventChannel.EventSink events){
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // An intent without the extra yields 0.
                int action = intent.getIntExtra("action", 0);
                Map<String, Object> mMap = new HashMap<>();
                mMap.put("action", action);
                events.success(mMap);
            }
        };
    }

    public void setupChannel(FlutterPlugin.FlutterPluginBinding binding) {
        EventChannel eventChannel = new EventChannel(binding.getFlutterEngine().getDartExecutor(), "baidu_ad_plugin");
        eventChannel.setStreamHandler(this);
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        receiver = createReceiver(events);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("baidu_ad_broadcastreceiver");
        // On API 33 and later a dynamic receiver must declare its export flag;
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, which matches the
        // package-targeted intents that SenderUtils sends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver,intentFilter);
        }
    }
    @Override
    public void onCancel(Object arguments) {
        // remove the broadcast receiver
        context.unregisterReceiver(receiver);
        // Cleared so that a later onListen starts from a fresh receiver.
        receiver = null;
    }

}
