// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the default device facts.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

public class DeviceInfoProviderDefault implements IDeviceInfoProvider {

    protected final Context context;

    public DeviceInfoProviderDefault(Context context) {
        this.context = context;
    }

    @Override
    public String oaid() {
        return "";
    }
}
