// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a rewarded
// video without a video: shown once, as an empty full-screen dialog on the activity (onAdShow);
// dismissing the dialog answers onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public final class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // Only onAdShow and onAdClose are ever answered here, so onVideoComplete, onRewardVerify
        // and onRewardArrived never come and no reward is granted; the real SDK calls the reward
        // callbacks once the user earns the reward.
        StandIn.showOn(activity, null, () -> {
            if (listener != null) {
                listener.onAdClose();
            }
        });
        StandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
