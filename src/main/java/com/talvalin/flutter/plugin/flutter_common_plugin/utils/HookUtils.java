package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Holds the replacement Wi-Fi results that the service proxy hands out. They live in static fields
 * shared by every proxy, so once one is filled, the same object is returned on each later call.
 */
public class HookUtils {
    public static final String LOG_TAG = "HookUtils";

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * Null until the proxy first answers a getConnectionInfo call, then a WifiInfo whose MAC
     * address field was set to an empty string.
     */
    public static WifiInfo cachedWifiInfo;

    public static WifiInfo getCachedWifiInfo() {
        return cachedWifiInfo;
    }

    /**
     * Returns its argument so a caller can store a value and use it in one step.
     */
    public static WifiInfo setCachedWifiInfo(WifiInfo cachedWifiInfo) {
        HookUtils.cachedWifiInfo = cachedWifiInfo;
        return cachedWifiInfo;
    }

    /**
     * Null until the proxy first answers a getDhcpInfo call, then a newly built DhcpInfo left with
     * its default field values.
     */
    public static DhcpInfo cachedDhcpInfo;

    public static DhcpInfo getCachedDhcpInfo() {
        return cachedDhcpInfo;
    }

    public static DhcpInfo setCachedDhcpInfo(DhcpInfo cachedDhcpInfo) {
        HookUtils.cachedDhcpInfo = cachedDhcpInfo;
        return cachedDhcpInfo;
    }


    /**
     * Replaces the manager's inner service object with a proxy, so calls made through this manager
     * reach the handler below first. Any failure, such as a missing class or field, is printed and
     * leaves the manager unchanged.
     */
    public static void hookWifiService(Context context) {
        try {
            Class<?> IWifiManagerClass = Class.forName("android.net.wifi.IWifiManager");

            Class<?> wifiManagerClass = WifiManager.class;
            Field mServiceField = wifiManagerClass.getDeclaredField("mService");
            mServiceField.setAccessible(true);
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            // The original service object goes into the handler, which forwards every unmatched
            // call to it.
            Object IWifiManagerObj = mServiceField.get(wifiManager);
            Object proxy = Proxy.newProxyInstance(IWifiManagerClass.getClassLoader(),
                    new Class[]{IWifiManagerClass},
                    new InvocationHandler("getConnectionInfo", IWifiManagerObj));

            // This must come after the proxy is built from the old value, because writing the
            // field first would lose the object that pass-through calls need.
            mServiceField.set(wifiManager, proxy);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * hook wifi 动态代理类
     */
    public static class InvocationHandler implements java.lang.reflect.InvocationHandler {
        public Object target; //被代理的对象
        public final String methodName;

        public InvocationHandler(String methodName, Object obj) {
            target = obj;
            this.methodName = methodName;
        }


        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            getLogTag();

            // For the method named in the constructor, the result is built only once: the first
            // call creates a WifiInfo, empties its MAC address and caches it, and later calls
            // return the cache without reaching the real service.
            if (this.methodName.equals(method.getName())) {
                Object object = null;
                if (getCachedWifiInfo() != null) {
                    getLogTag();
                    return getCachedWifiInfo();
                }

                try {
                    object = WifiInfo.class.newInstance();
                    Field field = WifiInfo.class.getDeclaredField("mMacAddress");
                    field.setAccessible(true);
                    field.set(object, "");

                    setCachedWifiInfo((WifiInfo) object);

                    getLogTag();

                } catch (Exception e) {
                    getLogTag();
                }
                // If building fails, null is returned and nothing is cached, so the next call
                // tries again.
                return object;
            } else {
                // Unlike the constructor's method name, getDhcpInfo is matched by a fixed string.
                if ("getDhcpInfo".equals(method.getName())) {
                    Object object = null;
                    if (getCachedDhcpInfo() != null) {
                        getLogTag();
                        return getCachedDhcpInfo();
                    }
                    try {
                        // Built and cached the same way, with default field values; if that fails,
                        // null is returned.
                        object = DhcpInfo.class.newInstance();
                        setCachedDhcpInfo((DhcpInfo) object);
                        getLogTag();
                        return object;
                    } catch (Exception e) {
                        getLogTag();
                    }

                    return object;
                } else {
                    // Calls other than the two above pass through to the original service
                    // unchanged. An exception it throws is rethrown as is, not in its reflection
                    // wrapper.
                    try {
                        return method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                }
            }
        }
    }


}
