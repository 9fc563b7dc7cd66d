/*
 * Shows a splash ad inside a Flutter platform view. The constructor reads the ad ids from the
 * creation parameters, sizes a RelativeLayout to the whole display and immediately starts an ad
 * request through the TTAdSdk ad manager. When an ad arrives, its splash view is placed in that
 * layout, which getView hands to Flutter. Load errors, timeouts, skips and countdown ends each
 * send a numeric action through SenderUtils.sendAction, while clicks and download progress only
 * pass a message to reportEvent. Because the request starts during construction, the caller must
 * supply complete parameters before the view exists.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.talvalin.libs.utils.DeviceUtils;
import com.talvalin.libs.utils.ui.UIUtils;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class ToutiaoSplash implements PlatformView{
    public static final String TAG = ToutiaoSplash.class.getSimpleName();
    public Context context;
    public final Activity activity;
    public TTAdNative adNative;
    public RelativeLayout layout;
    public BinaryMessenger messenger;
    /**
     * Ad slot code id sent with the request; the constructor replaces this default with the adId
     * creation parameter.
     */
    public String adId = "";
    public String appId = "";
    /**
     * When this is non-empty after construction, loadAd adds a mediation request built from it and
     * appId; an empty value skips that request.
     */
    public String doudiSplashId = "";

    /**
     * creationParams must be non-null and must hold String values. A missing doudiSplashId leaves
     * the field null, and loadAd then throws when it calls isEmpty on it.
     */
    public ToutiaoSplash(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> creationParams) {
        this.messenger = messenger;
        this.context = context;
        this.activity = activity;
        // The layout must exist before loadAd runs at the end of the constructor, because the load
        // callback adds the ad view to this same object.
        layout = new RelativeLayout(context);
        this.adId = (String)creationParams.get("adId");
        this.appId = (String)creationParams.get("appId");
        this.doudiSplashId = (String)creationParams.get("doudiSplashId");
        // The size comes from the default display, so the layout asks for the full screen in
        // pixels, anchored to its parent's top edge.
        DisplayMetrics d = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(d);
        int width = d.widthPixels;
        int height = d.heightPixels;
        //根据需求加载平台广告
        RelativeLayout.LayoutParams relativeParams =
                new RelativeLayout.LayoutParams(width, height);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layout.setLayoutParams(relativeParams);
        //加载广告
        loadAd(activity, layout);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static bridge that the SDK callbacks use to pass a message to handleEvent on the given
     * instance.
     */
    public static void reportEvent(ToutiaoSplash splash, String content) {
        splash.handleEvent(content);
    }

    /**
     * Static accessor for the stored context, which the callbacks hand to SenderUtils.sendAction.
     */
    public static Context getContext(ToutiaoSplash splash) {
        return splash.context;
    }

    public final void handleEvent(String content) {
    }

    /**
     * Builds the ad slot from adId and the screen size, optionally attaches a mediation request,
     * and starts an asynchronous splash load whose listener fills the layout and reports outcomes.
     * TTAdNative is created from the context given here, not from the field.
     */
    public final void loadAd(Context context, RelativeLayout layout) {
        //创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        adNative = TTAdSdk.getAdManager().createAdNative(context);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DeviceUtils.getScreenWidth(this.context), DeviceUtils.getScreenHeight(this.context) - UIUtils.dp2px(this.context, 100.0F))
                .setExpressViewAcceptedSize(DeviceUtils.getScreenWidth(this.context), DeviceUtils.getScreenHeight(this.context) - UIUtils.dp2px(this.context, 100.0F))
                .setAdLoadType(TTAdLoadType.PRELOAD);

        // Only a non-empty doudiSplashId adds the mediation request. That request carries a fixed
        // ad-source name, doudiSplashId, appId and an empty app key.
        if (!doudiSplashId.isEmpty()) {
            MediationSplashRequestInfo testInfo = new MediationSplashRequestInfo(
                    "pangle" /*平台广告源*/, doudiSplashId, appId, "" /*appKey*/) {
            };
            MediationAdSlot mAdSlot = new MediationAdSlot.Builder().setMediationSplashRequestInfo(
                    testInfo).build();

            adSlotBuilder.setMediationAdSlot(mAdSlot);
        }
        // The 5000 passed after the listener below is the load timeout argument of loadSplashAd.
        AdSlot adSlot = adSlotBuilder.build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            // On a load failure the message is reported and action 2 is sent; the numeric error
            // code itself is not forwarded.
            @MainThread
            @Override
            public void onError(int code, String message) {
                getTag();
                reportEvent(ToutiaoSplash.this, message);
                //关闭
                SenderUtils.sendAction(getContext(ToutiaoSplash.this), 2);
            }

            // A timeout sends action 1, the same action used when a loaded ad has no view.
            @MainThread
            @Override
            public void onTimeout() {
                getTag();
                reportEvent(ToutiaoSplash.this, "开屏广告加载超时");
                SenderUtils.sendAction(getContext(ToutiaoSplash.this), 1);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                getTag();
                // A null ad returns here without sending any action, so nothing further is
                // reported for this request.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The layout is cleared first so that it holds only this splash view.
                if (view != null && layout != null) {
                    //把SplashView 添加到ViewGroup中
                    layout.removeAllViews();
                    layout.addView(view);

                } else {
                    // When there is no view to show, action 1 is sent, yet the interaction and
                    // download listeners below are still registered on the ad.
                    SenderUtils.sendAction(getContext(ToutiaoSplash.this), 1);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    // Clicks are reported but send no action.
                    @Override
                    public void onAdClicked(View view, int type) {
                        getTag();
                        reportEvent(ToutiaoSplash.this, "开屏广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    // A skip sends action 3 and the end of the countdown sends action 0, so the
                    // receiver can tell them apart from a load failure (2) and from a timeout or
                    // missing view (1).
                    @Override
                    public void onAdSkip() {
                        getTag();
                        reportEvent(ToutiaoSplash.this, "开屏广告跳过");
                        //关闭
                        SenderUtils.sendAction(getContext(ToutiaoSplash.this), 3);

                    }

                    @Override
                    public void onAdTimeOver() {
                        getTag();
                        reportEvent(ToutiaoSplash.this, "开屏广告倒计时结束");
                        //关闭
                        SenderUtils.sendAction(getContext(ToutiaoSplash.this), 0);
                    }
                });
                //判断是否为下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    // Download callbacks are registered only for ads whose interaction type is
                    // download, and each one reports a fixed message.
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Set after the first onDownloadActive, so repeated progress calls report
                        // the in-progress message only once per listener.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                            getTag();
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                reportEvent(ToutiaoSplash.this, "下载中...");
                                hasShow = true;
                                getTag();
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            reportEvent(ToutiaoSplash.this, "下载暂停...");
                            getTag();
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            reportEvent(ToutiaoSplash.this, "下载失败...");
                            getTag();
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            reportEvent(ToutiaoSplash.this, "下载完成...");
                            getTag();
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            reportEvent(ToutiaoSplash.this, "安装完成...");
                            getTag();
                        }
                    });
                }
            }
        }, 5000);
    }

    /**
     * Returns the layout created in the constructor, whether or not an ad has been added to it
     * yet.
     */
    @Override
    public View getView() {
        return this.layout;
    }

    @Override
    public void dispose() {
    }
}
