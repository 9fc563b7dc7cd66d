/*
 * Receives the result of TTAdSdk initialization; only success is passed on, to the optional
 * InitCallback, while a failure reaches no callback.
 */
package com.talvalin.admodules;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdManager$1 implements TTAdSdk.Callback {
        public AdManager.InitCallback initCallback;

        public void fail(int code, String msg) {
            AdManager.getClassName();
        }

        public void success() {
            AdManager.getClassName();
            if (initCallback != null) {initCallback.onSuccess();}
        }

    }
