/*
 * Sends an action code as an ordered broadcast addressed to this app's own package, where the
 * receiver registered by BaiduPlugin turns it into an event-channel message.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.content.Context;
import android.content.Intent;

public class SenderUtils {
    /**
     * Sends an ordered "baidu_ad_broadcastreceiver" broadcast carrying the given action code.
     */
    public static void sendActionBroadcast(Context context, int code) {
        Intent intent = new Intent();
        intent.setAction("baidu_ad_broadcastreceiver");
        // Restricting the intent to this package lets the not-exported receiver registered on
        // newer Android versions still receive it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("action",code);
        context.sendOrderedBroadcast(intent, null);
    }

    /**
     * Same as sendActionBroadcast.
     */
    public static void sendAction(Context context, int code) {
        sendActionBroadcast(context, code);
    }

}
