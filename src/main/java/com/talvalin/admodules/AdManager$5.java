package com.talvalin.admodules;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * manager and activity must be set before any load callback, because both go straight into
 * runFullScreenVideo.
 */
public class AdManager$5 implements TTAdNative.FullScreenVideoAdListener {
        public AdManager manager;
        public Activity activity;

        @Override
        public void onError(int code, String msg) {AdManager.getClassName(); String message = "Callback --> onError: " + code + ", " + msg;}

        @Override
        public void onFullScreenVideoCached() {}

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {AdManager.getClassName();AdManager.runFullScreenVideo(manager, activity, ad);}

        /**
         * Both this callback and the cached callback with an ad start playback, each time they
         * fire.
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {AdManager.getClassName();AdManager.runFullScreenVideo(manager, activity, ad);}
    }
