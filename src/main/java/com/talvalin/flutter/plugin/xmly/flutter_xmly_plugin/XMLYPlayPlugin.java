/*
 * Forwards playback-status broadcasts sent inside the app to Dart as an event stream. register
 * builds an EventChannel on the engine's Dart executor and installs a new instance as its stream
 * handler. When Dart starts listening, onListen registers a receiver for the
 * xmly_play_broadcastreceiver action, and the extras of each broadcast become a map pushed to that
 * listener's sink. onCancel or onDestroy unregisters the receiver. The receiver field is the only
 * state these methods share, and clearing it lets onDestroy follow onCancel without a second
 * unregister.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

public class XMLYPlayPlugin implements EventChannel.StreamHandler {

    private static final String TAG = XMLYPlugin.class.getSimpleName();

    public static final String CHANNEL = "ximalaya_play_plugin";

    public static final String xmly_play_broadcastreceiver = "xmly_play_broadcastreceiver";

    private Context mContext;

    private BroadcastReceiver mPlayBroadcastReceiver;

    /**
     * Each receiver is bound to one sink, so onListen makes a new one for every listen. String
     * extras go into the map only when non-empty, while the four int extras are always sent and
     * default to 0 when absent. For example, an intent carrying only currPos=1200 yields
     * {currPos:1200, playStatus:0, duration:0, playType:0}.
     */
    private BroadcastReceiver createPlayBroadcastReceiver(final EventChannel.EventSink events) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int currPos = intent.getIntExtra("currPos", 0);
                int duration = intent.getIntExtra("duration", 0);
                int playStatus = intent.getIntExtra("playStatus", 0);

                String title = intent.getStringExtra("title");
                String coverUrl = intent.getStringExtra("coverUrl");
                String albumId = intent.getStringExtra("album_id");
                String radioId = intent.getStringExtra("radio_id");
                String trackId = intent.getStringExtra("track_id");
                int playType = intent.getIntExtra("playType", 0);
                Map<String, Object> sendMap = new HashMap<>();
                if (!TextUtils.isEmpty(title)) {
                    sendMap.put("title", title);
                }
                if (!TextUtils.isEmpty(coverUrl)) {
                    sendMap.put("coverUrl", coverUrl);
                }
                if (!TextUtils.isEmpty(albumId)) {
                    sendMap.put("album_id", albumId);
                }
                if (!TextUtils.isEmpty(radioId)) {
                    sendMap.put("radio_id", radioId);
                }
                if (!TextUtils.isEmpty(trackId)) {
                    sendMap.put("track_id", trackId);
                }
                sendMap.put("currPos", currPos);
                sendMap.put("playStatus", playStatus);
                sendMap.put("duration", duration);
                sendMap.put("playType", playType);
                events.success(sendMap);
            }
        };
    }

    public XMLYPlayPlugin(Context context) {
        mContext = context;
    }

    public static void register(FlutterPlugin.FlutterPluginBinding binding) {
        EventChannel playStatusChannel = new EventChannel(binding.getFlutterEngine().getDartExecutor(), CHANNEL);
        // The receiver is registered through the application context, which lives as long as the
        // process rather than any single screen.
        playStatusChannel.setStreamHandler(new XMLYPlayPlugin(binding.getApplicationContext()));
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        mPlayBroadcastReceiver = createPlayBroadcastReceiver(events);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(xmly_play_broadcastreceiver);
        // From Android 13 on, the receiver is registered as not exported, so broadcasts sent by
        // other apps are not delivered to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mPlayBroadcastReceiver, mFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mPlayBroadcastReceiver, mFilter);
        }
    }

    @Override
    public void onCancel(Object arguments) {
        // Expects the receiver that onListen registered. Clearing the field afterwards turns a
        // later onDestroy call into a no-op.
        mContext.unregisterReceiver(mPlayBroadcastReceiver);
        mPlayBroadcastReceiver = null;
    }

    public void onDestroy() {
        if (mPlayBroadcastReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mPlayBroadcastReceiver);
            mPlayBroadcastReceiver = null;
        }
    }
}
