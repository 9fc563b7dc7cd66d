// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: init
// keeps the config; start succeeds only when that config has an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static boolean initSuccess;
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        initSuccess = false;
    }

    /** Answers on the main thread: success when init was given a non-empty app id, else fail(-1). */
    public static void start(final Callback callback) {
        final boolean ok = config != null && config.getAppId() != null && !config.getAppId().isEmpty();
        initSuccess = ok;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(-1, "init was given no app id");
                }
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
