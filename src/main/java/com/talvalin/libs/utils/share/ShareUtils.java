/*
 * Shares one text through an ACTION_SEND intent started from the given activity, either directly
 * or wrapped in a chooser showing the title. The Builder collects the settings, and build copies
 * them into final fields, so later builder changes do not reach an instance already built.
 */
package com.talvalin.libs.utils.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Sends text through ACTION_SEND, with a chooser when asked. Built with ShareUtils.Builder.
 */
public class ShareUtils {

    private final Activity activity;
    private final String contentType;
    private final String text;
    private final boolean useChooser;
    private final String title;

    private ShareUtils(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.text = builder.text;
        this.useChooser = builder.useChooser;
        this.title = builder.title;
    }

    public void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(contentType);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The title is read only when useChooser is true; otherwise the plain send intent is
        // started as is.
        activity.startActivity(useChooser ? Intent.createChooser(intent, title) : intent);
    }

    /**
     * Unset values stay null and useChooser stays false. Only the activity is required up front,
     * and each setter returns the builder for chaining.
     */
    public static class Builder {
        private final Activity activity;
        private String contentType;
        private String text;
        private boolean useChooser;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setUseChooser(boolean useChooser) {
            this.useChooser = useChooser;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ShareUtils build() {
            return new ShareUtils(this);
        }
    }
}
