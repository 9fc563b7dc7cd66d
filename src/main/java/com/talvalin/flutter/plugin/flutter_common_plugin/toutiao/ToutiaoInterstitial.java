/*
 * Provides a Flutter platform view that requests a native interaction ad and shows it over the
 * activity. The constructor reads adId, sizes an empty container to the full screen and calls
 * loadAd. When loading succeeds, the first ad gets a render listener and is rendered. On render
 * success, renderAd calls showAd, which shows the ad through the activity stored at construction.
 * Load errors go to showNotice by way of setStatusMessage.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

public class ToutiaoInterstitial implements PlatformView{

    public String adId = "";
    public RelativeLayout container;
    public final Activity activity;
    public BinaryMessenger messenger;
    public TTAdNative adNative;

    /**
     * params must map "adId" to a String; it is stored before loadAd reads it for the slot.
     */
    public ToutiaoInterstitial(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String,Object> params){
        this.messenger = messenger;
        this.activity = activity;

        this.container = new RelativeLayout(context);
        this.adId = (String) params.get("adId");
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        //其中，屏幕的宽和高为px单位
        int screenWidthPixels = dm.widthPixels;
        // The container takes the full screen size in pixels, such as 1080 by 2340, and is aligned
        // to the top of its parent.
        int screenHeightPixels = dm.heightPixels;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidthPixels, screenHeightPixels);

        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.setLayoutParams(layoutParams);

        loadAd(activity, container);

    }

    /**
     * Static bridge that lets the anonymous load listener route a message to this instance's
     * showNotice.
     */
    public static void setStatusMessage(ToutiaoInterstitial instance, String text) {
        instance.showNotice(text);
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void dispose() {

    }

    /**
     * Static bridge from the render listener to showAd on the given instance.
     */
    public static void renderAd(ToutiaoInterstitial instance, TTNativeAd ad, boolean bool) {
        instance.showAd(ad, bool);
    }

    public final void loadAd(final Activity context, final RelativeLayout container) {
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // The image size of 1080 by 1920 and the express view size of 350 by 300 are fixed and do
        // not depend on the screen.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(1080, 1920)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300) //期望模板广告view的size,单位dp
                .setNativeAdType(2)  //请求原生广告时候，请务必调用该方法，设置参数为TYPE_BANNER或TYPE_INTERACTION_AD
                .build();

        // The listener is anonymous and calls back into this instance through the static helpers.
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                setStatusMessage(ToutiaoInterstitial.this, "load error : " + i + ", " + s);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> list) {
                // Only the first ad is used. A null or empty list, or a null first entry, stops
                // here without rendering.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                final TTNativeAd ad = list.get(0);
                // The render listener is set before render is called so that the success callback
                // is not missed.
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float v, float v1, boolean b) {
                        // The boolean from the render callback is forwarded to showAd.
                        renderAd(ToutiaoInterstitial.this, ad, b);
                    }
                });
                ad.render();
            }
        });
    }

    public final void showNotice(String message){
    }

    public final void showAd(TTNativeAd ttNativeAd, boolean bool){
        // The ad is shown as an interaction express ad over the activity field, not inside the
        // container returned by getView.
        ttNativeAd.showInteractionExpressAd(this.activity);

    }


}
