// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a
// full-screen video without a video: shown once, as an empty full-screen dialog on the activity
// (onAdShow); dismissing the dialog answers onAdClose. A second show of the same ad is refused
// with a logged error.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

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
            Log.e("TTFullScreenVideoAd", "show failed: this ad was already shown");
            return;
        }
        shown = true;
        // Only onAdShow and onAdClose are ever answered here; onVideoComplete and onSkippedVideo
        // never come, unlike the real SDK, which calls them when the video ends or is skipped.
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
