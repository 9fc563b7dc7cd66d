// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: device facts sent with each request.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDeviceInfoProvider {

    /**
     * The OAID of the device, sent as the "device_id" parameter; "" when unknown.
     */
    String oaid();
}
