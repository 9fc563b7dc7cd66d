package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talvalin.flutter.plugin.flutter_common_plugin.baidu.BaiduMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/** NoneService's wifi hook (job 15) and the manifest's receiver (job 16). */
@RunWith(RobolectricTestRunner.class)
public class HookUtilsTest {

    @Test
    public void noneServiceHookAnswersBlankWifiAndPassesOtherCallsThrough() throws Exception {
        NoneService service = Robolectric.buildService(NoneService.class).create().get();
        Object original = wifiService(RuntimeEnvironment.getApplication());
        HookUtils.cachedWifiInfo = null;
        HookUtils.cachedDhcpInfo = null;
        HookUtils.hookWifiService(service);
        Object hooked = wifiService(service);
        assertTrue(Proxy.isProxyClass(hooked.getClass()));

        Object info = invoke(hooked, "getConnectionInfo");
        assertEquals("", ((WifiInfo) info).getMacAddress());
        assertSame(info, invoke(hooked, "getConnectionInfo"));
        Object dhcp = invoke(hooked, "getDhcpInfo");
        assertTrue(dhcp instanceof DhcpInfo);
        assertSame(dhcp, invoke(hooked, "getDhcpInfo"));
        assertSame(original, ((HookUtils.InvocationHandler) Proxy.getInvocationHandler(hooked)).target);
        assertEquals(invoke(original, "getWifiEnabledState"), invoke(hooked, "getWifiEnabledState"));
    }

    @Test
    public void baiduReceiverIsDeclaredAndIgnoresBroadcasts() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("baidu_ad_broadcastreceiver").setPackage(app.getPackageName());
        assertEquals(BaiduMessageReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        new BaiduMessageReceiver().onReceive(app, intent);
    }

    private static Object wifiService(Context context) throws Exception {
        Field field = WifiManager.class.getDeclaredField("mService");
        field.setAccessible(true);
        return field.get(context.getSystemService(Context.WIFI_SERVICE));
    }

    private static Object invoke(Object service, String name) throws Exception {
        for (Method method : Class.forName("android.net.wifi.IWifiManager").getMethods()) {
            if (method.getName().equals(name)) {
                return method.invoke(service, new Object[method.getParameterCount()]);
            }
        }
        throw new NoSuchMethodException(name);
    }
}
