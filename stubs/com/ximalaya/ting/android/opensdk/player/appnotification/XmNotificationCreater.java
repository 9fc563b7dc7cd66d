// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: builds a plain player notification.
package com.ximalaya.ting.android.opensdk.player.appnotification;

import android.app.Notification;
import android.content.Context;

public class XmNotificationCreater {

    public static final String CHANNEL_ID = "xmly_player";
    private static XmNotificationCreater instance;

    public static synchronized XmNotificationCreater getInstanse(Context context) {
        if (instance == null) {
            instance = new XmNotificationCreater();
        }
        return instance;
    }

    /** The target class is where a real player notification would lead; a plain one ignores it. */
    public Notification initNotification(Context context, Class<?> target) {
        return new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle("Ximalaya")
                .build();
    }
}
