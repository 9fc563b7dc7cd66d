/*
 * A broadcast receiver whose onReceive does nothing with the intents it gets; TAG holds the simple
 * class name, set when the class loads.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BaiduMessageReceiver extends BroadcastReceiver {

    public static final String TAG = BaiduMessageReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, final Intent intent_rev) {
    }
}
