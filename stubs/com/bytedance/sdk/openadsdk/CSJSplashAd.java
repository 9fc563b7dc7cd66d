// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a splash
// ad of the newer load form: a placeholder view of the slot's size whose only child is the skip
// button. Setting the listener shows it (onSplashAdShow) and starts the countdown; the countdown
// ending after COUNTDOWN_MS answers onSplashAdClose(ad, CLOSE_TIME_OVER), the skip button
// onSplashAdClose(ad, CLOSE_SKIP); clicking the view answers onSplashAdClick.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public static final long COUNTDOWN_MS = 5000;
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_TIME_OVER = 2;

    private final FrameLayout view;
    private SplashAdListener listener;
    private final Runnable timeOver = () -> close(CLOSE_TIME_OVER);

    CSJSplashAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, slot);
        if (view != null) {
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSplashAdClick(this);
                }
            });
            StandIn.addButton(view, "跳过", v -> close(CLOSE_SKIP));
        }
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
        if (view == null) {
            return;
        }
        StandIn.MAIN.removeCallbacks(timeOver);
        // onSplashAdShow is posted as soon as a listener is set, whether or not the view was ever
        // put on screen, and the countdown starts at the same moment; the real SDK reports the
        // show once the splash is displayed.
        StandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onSplashAdShow(this);
            }
        });
        StandIn.MAIN.postDelayed(timeOver, COUNTDOWN_MS);
    }

    private void close(int closeType) {
        StandIn.MAIN.removeCallbacks(timeOver);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
