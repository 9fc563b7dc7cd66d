// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a
// full-screen video without a video: shown once, as an empty full-screen dialog on the activity
// (onAdShow); dismissing the dialog answers onAdClose.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Never called back: the stand-in's ads are not download ads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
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
