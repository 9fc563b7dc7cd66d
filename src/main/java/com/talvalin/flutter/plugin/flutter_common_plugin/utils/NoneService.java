/*
 * An Android service that accepts no bindings and, when it is created, installs the Wi-Fi service
 * proxy, using itself as the Context.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class NoneService extends Service {
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; starting the service is what makes onCreate
        // run.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HookUtils.hookWifiService(this);
    }
}
