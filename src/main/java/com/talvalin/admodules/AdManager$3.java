/*
 * Listens for a splash ad's load and render results and, once it renders, places its view in
 * splashContainer. A load failure, a render failure and the ad's own close all end in
 * SplashCallback.onClose, so a caller waiting on it moves on whatever happens; clicks go to
 * onSplashAdClicked. Both fields must be set before the SDK calls back: splashContainer is used
 * without a null check, while splashCallback may be null.
 */
package com.talvalin.admodules;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.talvalin.libs.utils.ui.UIUtils;

public class AdManager$3 implements TTAdNative.CSJSplashAdListener {
        /**
         * Must be non-null by the time rendering succeeds, since it is cleared and filled without
         * a check.
         */
        public ViewGroup splashContainer;
        public AdManager.SplashCallback splashCallback;
        @Override
        public void onSplashLoadSuccess(CSJSplashAd ad) {AdManager.getClassName();}

        @Override
        public void onSplashLoadFail(CSJAdError csjAdError) {AdManager.getClassName(); String message = "onSplashLoadFail...." + csjAdError.getCode() + ", msg:" + csjAdError.getMsg();
            if (null != splashCallback) {splashCallback.onClose();}
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {AdManager.getClassName();

            // Clicks and closes of the shown ad go to splashCallback, each guarded against null;
            // onSplashAdShow passes nothing on.
            ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    AdManager.getClassName();
                }
                @Override
                public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    AdManager.getClassName();
                    if (null != splashCallback) {splashCallback.onSplashAdClicked();}
                }
                @Override
                public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                    AdManager.getClassName();
                    if (null != splashCallback) {splashCallback.onClose();}
                }
            });


            /* Show the splash ad */
            View view = ad.getSplashView();
            // ViewGroup.addView throws if the view still has a parent, so it goes through
            // removeFromParent first; the container is emptied so only this ad shows.
            UIUtils.removeFromParent(view);
            splashContainer.removeAllViews();
            splashContainer.addView(view);
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
            AdManager.getClassName();
            String message = "onSplashRenderFail...." + csjAdError.getCode() + ", msg:" + csjAdError.getMsg();
            // Ends the splash the same way as a load failure, so the caller is not left waiting.
            if (null != splashCallback) {splashCallback.onClose();}
        }
    }
