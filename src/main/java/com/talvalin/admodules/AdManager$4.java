/*
 * Handles the load result of a native express ad: it takes the first ad in the list, attaches
 * interaction and dislike listeners, and puts the ad's view into expressContainer. A null or empty
 * list, a null first ad or a load error stops there with nothing shown. The listeners pass nothing
 * on, and activity should be set before loading, since the dislike callback is bound to it.
 */
package com.talvalin.admodules;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdManager$4 implements TTAdNative.NativeExpressAdListener {
        /**
         * May be null; the ad is still taken and given listeners, but its view is not added.
         */
        public ViewGroup expressContainer;
        public Activity activity;
        @Override
        public void onError(int errCode, String msg) {AdManager.getClassName();

        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Null and empty lists both return early, so ads.get(0) below never sees an empty
            // list.
            if (null == ads || ads.size() <= 0) {AdManager.getClassName();return;}
            AdManager.getClassName();
            // Only the first ad is used; any further ads are ignored.
            TTNativeExpressAd ttNativeExpressAd = ads.get(0);
            if (null == ttNativeExpressAd) {return;}

            ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    AdManager.getClassName();
                }

                @Override
                public void onAdShow(View view, int type) {
                    AdManager.getClassName();
                }

                @Override
                public void onRenderFail(View view, String msg, int errCode) {
                    AdManager.getClassName();

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    AdManager.getClassName();
                }
            });

            ttNativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    AdManager.getClassName();
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdManager.getClassName();
                }

                @Override
                public void onCancel() {
                    AdManager.getClassName();
                }
            });

            View expressView = ttNativeExpressAd.getExpressAdView();
            // Checking both avoids a throw when either is missing; clearing the container leaves
            // just this ad in it.
            if (null != expressView && null != expressContainer) {
                expressContainer.removeAllViews();
                expressContainer.addView(expressView);
            }

        }
    }
