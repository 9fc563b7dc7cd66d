// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: an express
// (banner) ad: a placeholder view of the slot's size with a close button that offers the dislike
// choice; clicking the view is an ad click; render() answers success (or failure with no view);
// destroy() drops the listeners.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, slot);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            });
            StandIn.addButton(view, "不感兴趣", v -> TTAdDislike.show(dislikeActivity, dislikeCallback));
        }
    }

    public View getExpressAdView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_NONE;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The activity is where the dislike dialog opens when the close button is clicked. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    /** Accepted; a placeholder has nothing to slide. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    /** Never called back: the stand-in's ads are not download ads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Drops the listeners, so that the ad no longer reaches whoever set them. */
    public void destroy() {
        listener = null;
        dislikeActivity = null;
        dislikeCallback = null;
    }

    public void render() {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (view == null) {
                listener.onRenderFail(null, "no room for a view", TTAdNative.ERROR_NO_ROOM);
            } else {
                // Only render results are answered here; onAdShow is never called, while the real
                // SDK calls it once the rendered ad view is shown.
                listener.onRenderSuccess(view, view.getLayoutParams().width, view.getLayoutParams().height);
            }
        });
    }
}
