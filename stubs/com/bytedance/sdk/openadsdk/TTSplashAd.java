// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a splash
// ad: a placeholder view of the slot's size whose only child is the skip button. Setting the
// interaction listener shows it (onAdShow) and starts the countdown, which ends with onAdTimeOver
// after COUNTDOWN_MS; the skip button ends it with onAdSkip; clicking the view is an ad click.
// An ad without a view (slot without room) shows nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public static final long COUNTDOWN_MS = 5000;

    private final FrameLayout view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, slot);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(view, getInteractionType());
                }
            });
            StandIn.addButton(view, "跳过", v -> {
                StandIn.MAIN.removeCallbacks(timeOver);
                if (listener != null) {
                    listener.onAdSkip();
                }
            });
        }
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_NONE;
    }

    /** Never called back: the stand-in's ads are not download ads. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        if (view == null) {
            return;
        }
        StandIn.MAIN.removeCallbacks(timeOver);
        // onAdShow is posted as soon as a listener is set, whether or not the view was ever put on
        // screen, and the countdown starts at the same moment; the real SDK reports the show once
        // the splash is displayed.
        StandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onAdShow(view, getInteractionType());
            }
        });
        StandIn.MAIN.postDelayed(timeOver, COUNTDOWN_MS);
    }
}
