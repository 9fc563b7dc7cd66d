// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: what the
// stand-in's ads share: callbacks posted to the main looper, placeholder views, the show dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandIn {

    /** Every callback is answered on the main thread, after the call that caused it returns. */
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {
    }

    static void post(Runnable r) {
        MAIN.post(r);
    }

    /**
     * A plain grey FrameLayout of the slot's express size, else its image size; null when the slot
     * leaves no room (no positive width and height).
     */
    static FrameLayout placeholder(Context context, AdSlot slot) {
        int width = slot.getExpressViewAcceptedWidth() > 0 ? (int) slot.getExpressViewAcceptedWidth() : slot.getImgAcceptedWidth();
        int height = slot.getExpressViewAcceptedHeight() > 0 ? (int) slot.getExpressViewAcceptedHeight() : slot.getImgAcceptedHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /** Adds a small labelled button (the skip or dislike button) as the placeholder's only child. */
    static View addButton(FrameLayout placeholder, String label, View.OnClickListener onClick) {
        TextView button = new TextView(placeholder.getContext());
        button.setText(label);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.DKGRAY);
        button.setOnClickListener(onClick);
        placeholder.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return button;
    }

    /** Shows content full screen in a dialog owned by the activity; dismissing it runs onClose. */
    static Dialog showOn(Activity activity, View content, final Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        if (content != null) {
            dialog.setContentView(content);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
        return dialog;
    }
}
