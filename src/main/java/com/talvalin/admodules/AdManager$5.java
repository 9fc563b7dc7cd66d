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
        public TTFullScreenVideoAd shownAd;

        @Override
        public void onError(int code, String msg) {AdManager.getClassName();}

        @Override
        public void onFullScreenVideoCached() {}

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {AdManager.getClassName(); if (ad != shownAd) {shownAd = ad; AdManager.runFullScreenVideo(manager, activity, ad);}}

        /**
         * Whichever of this callback and the cached callback brings an ad first starts its
         * playback; the other finds it in shownAd and leaves it, so an ad is shown once.
         */
        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {AdManager.getClassName(); if (ad != shownAd) {shownAd = ad; AdManager.runFullScreenVideo(manager, activity, ad);}}
    }
