// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: a native
// ad: render() answers success with a placeholder view of the slot's size; shown as an interaction
// ad in a dialog on the activity, once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public final class TTNativeAd {

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    private final FrameLayout view;
    private ExpressRenderListener renderListener;
    private boolean shown;

    TTNativeAd(Context context, AdSlot slot) {
        view = StandIn.placeholder(context, slot);
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.renderListener = listener;
    }

    /** Answers onRenderSuccess when the ad has a view; with no view there is nothing to render. */
    public void render() {
        StandIn.post(() -> {
            if (renderListener != null && view != null) {
                renderListener.onRenderSuccess(view, view.getLayoutParams().width, view.getLayoutParams().height, true);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        StandIn.showOn(activity, view, () -> { });
    }
}
