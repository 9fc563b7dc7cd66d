/*
 * Loads a rewarded video ad as soon as it is constructed and shows it once the load callback
 * delivers the ad. loadAd builds the ad slot, and initListeners creates both listener objects. The
 * load listener stores the ad through setRewardVideoAd, then showAd calls showRewardVideo.
 * showRewardVideo attaches the interaction listener and plays the video on the stored activity.
 * The rewardVideoAd field is the state passed from the load callback to the show step.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import io.flutter.plugin.common.BinaryMessenger;

public class ShowReword  {

    public static final String TAG = "ShowReword";
    /**
     * Null until a load or cache callback delivers an ad; showRewardVideo returns early while it
     * is null.
     */
    public TTRewardVideoAd rewardVideoAd;
    public TTAdNative.RewardVideoAdListener rewardVideoAdListener;
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    public BinaryMessenger messenger;
    public final Activity activity;
    /**
     * Ad unit id read by the slot builder; the constructor replaces it with adId.
     */
    public String codeId ="";
    public RelativeLayout container;

    /**
     * context and isGmore are not read. Loading starts here, so every field that loadAd needs is
     * set before the call.
     */
    public ShowReword(Context context, Activity activity, String adId, boolean isGmore){
        this.messenger = messenger;
        this.activity = activity;
        codeId = adId;
        loadAd(activity, container);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Stores the ad on the given instance and returns the same ad, so the anonymous listener
     * classes can set the field with one call.
     */
    public static TTRewardVideoAd setRewardVideoAd(ShowReword instance, TTRewardVideoAd ad) {
        instance.rewardVideoAd = ad;
        return ad;
    }

    public static void showAd(ShowReword instance) {
        instance.showRewardVideo();
    }

    /**
     * The activity argument is the one handed to createAdNative. codeId must already hold the ad
     * unit id, since it is read while the slot is built. The mediation slot asks for a reward
     * named "rewardName" worth 100.
     */
    public final void loadAd(Activity context, RelativeLayout container) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()//The modification of reward items in the integration process is defined
                        .setRewardName("rewardName")/**Reward name**/
                        .setRewardAmount(100)	/**reward amount**/
                        .build())
                .build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Must run before the load call, because the listener field it fills is passed to
        // loadRewardVideoAd; without it that argument would be null.
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, rewardVideoAdListener);
    }

    public final void initListeners() {
        rewardVideoAdListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                getTag();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                getTag();
                // The ad is stored first so that showRewardVideo finds it non-null and plays it
                // right away.
                ShowReword.setRewardVideoAd(ShowReword.this, ad);
                ShowReword.showAd(ShowReword.this);
            }

            @Override
            public void onRewardVideoCached() {
                getTag();
            }

            // This cached variant only stores the ad; it does not trigger a show.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                getTag();
                setRewardVideoAd(ShowReword.this, ad);
            }

        };
        // Callbacks of display and interactions while the rewarded video is shown
        rewardInteractionListener  = new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                getTag();
            }

            @Override
            public void onAdVideoBarClick() {
                getTag();
            }

            @Override
            public void onAdClose() {
                getTag();
            }

            @Override
            public void onVideoComplete() {
                getTag();
            }

            @Override
            public void onVideoError() {
                getTag();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount,
                                       String rewardName,int errorCode, String errorMsg) {
                getTag();
            }


            @Override
            public void onSkippedVideo() {
                getTag();
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                getTag();
            }
        };

    }

    public final void showRewardVideo() {
        // With no loaded ad there is nothing to show, so the call does nothing.
        if(rewardVideoAd == null) {
            return;
        }

        // The listener is attached before playback starts so that the display callbacks, from
        // onAdShow on, reach it.
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(activity);
    }

}
