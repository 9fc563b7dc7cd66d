// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: the
// dislike choice an express ad offers from its close button, as a one-reason list dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;

public final class TTAdDislike {

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private TTAdDislike() {
    }

    /** Picking the reason answers onSelected(0, reason, false); cancelling answers onCancel. */
    static void show(Activity activity, final DislikeInteractionCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        final String[] reasons = {"Not interested"};
        new AlertDialog.Builder(activity)
                .setItems(reasons, (dialog, which) -> callback.onSelected(which, reasons[which], false))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
        callback.onShow();
    }
}
