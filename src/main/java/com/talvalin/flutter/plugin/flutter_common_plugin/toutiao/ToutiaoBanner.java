/*
 * Provides a Flutter platform view that holds a banner express ad sized to the full screen width.
 * The constructor reads adId and adRatio from the creation params, derives the height from the
 * width and the ratio, and starts loadBannerAd. When the SDK returns ads, the first one is kept in
 * expressAd. It then gets its interaction, dislike and, for download ads, download listeners in
 * setupExpressAd, and is rendered. Its view is placed in the container that getView returns.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.List;
import java.util.Map;

/**
 * 横幅广告详情，展示 控件
 */
public class ToutiaoBanner implements PlatformView {

    public static final String TAG = "ToutiaoBanner";
    public final Activity activity;
    public RelativeLayout container;
    public TTAdNative adNative;
    public BinaryMessenger messenger;
    public Context context;
    public TTNativeExpressAd expressAd;


    /**
     * params must hold "adId" as a String and "adRatio" as a Double; a missing "adRatio" fails on
     * unboxing and an Integer one fails on the cast.
     */
    public ToutiaoBanner(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String,Object> params){
        this.messenger = messenger;
        this.context = context;
        this.activity = activity;

        this.container = new RelativeLayout(context);

        Integer adType = (Integer) params.get("adType");
        String adId = (String) params.get("adId");
        double adRatio = (Double) params.get("adRatio");

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        //其中，屏幕的宽和高为px单位
        int screenWidthPixels = dm.widthPixels;
        // Height follows the width-to-height ratio, truncated to an int: a 1080 px screen with
        // adRatio 6.4 gives 1080 / 6.4 = 168.75, so 168 px. A ratio of 0 makes the double division
        // infinite, which the int cast turns into Integer.MAX_VALUE.
        int screenHeightPixels = (int) (screenWidthPixels / adRatio);

        // The same width and height are used for the container, the ad slot and the ad view, so
        // all three match.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidthPixels, screenHeightPixels);

        container.setLayoutParams(layoutParams);

        loadBannerAd(activity, container, adId, screenWidthPixels, screenHeightPixels);

    }

    @Override
    public View getView() {
        // Flutter shows this container; it stays empty until the ad view is added on load.
        return container;
    }

    /**
     * The loaded express ad, if any, is destroyed so that its view and listeners are released.
     */
    @Override
    public void dispose() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }


    /**
     * Attaches callbacks to a loaded ad before it is rendered. The interaction listener reports
     * clicks and render results through showStatus and logStatus, and setupDislike wires up the
     * dislike menu.
     */
    public final void setupExpressAd(final RelativeLayout bannerContainer, final int width, final int height, TTNativeExpressAd ad) {
        //设置广告渲染时的回调:
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                showStatus(context, "广告被点击");

                logStatus("onAdClicked..." + type);
            }
            @Override
            public void onAdShow(View view, int type) {
            }
            @Override
            public void onRenderFail(View view, String msg, int code) {

                showStatus(context, msg + " code:" + code);

                logStatus("onRenderFail..." + msg + " code:" + code);

            }
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                showStatus(context, "渲染成功");
                logStatus("render suc");
            }
        });
        //设置不喜欢的选择:
        setupDislike(ad, false);

        // The download progress listener is attached only to ads whose interaction type is
        // download; other ads return here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                logStatus("点击开始下载");
                setStatusMessage( "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                setStatusMessage( "下载暂停，点击继续");
                logStatus( "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                setStatusMessage( "下载失败，点击重新下载");
                logStatus( "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                setStatusMessage( "安装完成，点击图片打开");
                logStatus("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                setStatusMessage( "点击安装");
                logStatus("点击安装");
            }
        });

    }

    /**
     * Creates a TTAdNative for the given context and requests banner express ads of the given
     * pixel size. The anonymous listener uses the container, width and height captured as finals.
     */
    public final void loadBannerAd(Context context, final RelativeLayout container, String codeId, final int width, final int height){
        //创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        // Three ads are requested, but the load callback uses only the first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求3条广告
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size
                .setImageAcceptedSize(width, height)
                .build();
        //请求广告
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                setStatusMessage("load error : " + code + ", " + message);
                // On a load error any view already in the container is removed, so the platform
                // view shows nothing.
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                setStatusMessage( "load success  ");
                // A null or empty list leaves the container as it is and expressAd unchanged.
                if (ads == null || ads.size() == 0){
                    return;
                }
                expressAd = ads.get(0);
                // The slide interval is 5 * 1000, that is 5000.
                expressAd.setSlideIntervalTime(5 * 1000);

                // Listeners are set before render so that render success or failure callbacks
                // reach them.
                setupExpressAd(container, width, height, expressAd);
                expressAd.render();
                //将之前的view从container中移除
                container.removeAllViews();
                //将广告view添加到容器中:
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);

                // The ad view gets the same width and height as the slot request.
                container.addView(expressAd.getExpressAdView(), params);

                setStatusMessage( "add view ");

            }
        });

        
    }

    public final void setupDislike(TTNativeExpressAd ad, boolean customStyle){
        // Registers the dislike menu on the activity; choosing an entry removes the ad view from
        // the container, while cancelling only reports a status.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                showStatus(context, "点击 " + value);
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
                showStatus(context, "点击取消 ");
            }

            @Override
            public void onShow() {

            }
        });

    }


    public final void showStatus(Context context, String text){
    }


    private void logStatus(String text) {
    }

    /**
     * Sends one text to both logStatus and showStatus, passing the context field to the latter.
     */
    public final void setStatusMessage(String text){
        logStatus(text);
        showStatus(context, text);
    }
}
