// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: hands out
// ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    /** The context is the one the ads' placeholder views are made with (an activity for banners). */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
