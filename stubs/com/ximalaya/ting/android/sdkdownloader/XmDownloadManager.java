// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a download manager that
// keeps its settings and downloads nothing. The builder's one-letter method names are the ones the
// callers use; each keeps the value it is given.
package com.ximalaya.ting.android.sdkdownloader;

import android.app.Application;

import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;

public class XmDownloadManager {

    private static XmDownloadManager instance;

    private final Builder settings;

    private XmDownloadManager(Builder settings) {
        this.settings = settings;
    }

    public static Builder a(Application application) {
        return new Builder(application);
    }

    /** The manager built last by Builder.l(), or null before that. */
    public static XmDownloadManager K() {
        return instance;
    }

    public static class Builder {

        private final Application application;
        private int n;
        private long p;
        private int k;
        private int r;
        private boolean m;
        private int o;
        private int q;
        private RequestTracker s;
        private String t;

        Builder(Application application) {
            this.application = application;
        }

        public Builder n(int value) {
            n = value;
            return this;
        }

        public Builder p(long value) {
            p = value;
            return this;
        }

        public Builder k(int value) {
            k = value;
            return this;
        }

        public Builder r(int value) {
            r = value;
            return this;
        }

        public Builder m(boolean value) {
            m = value;
            return this;
        }

        public Builder o(int value) {
            o = value;
            return this;
        }

        public Builder q(int value) {
            q = value;
            return this;
        }

        /** The tracker hearing each download request. */
        public Builder s(RequestTracker value) {
            s = value;
            return this;
        }

        /** The directory downloads are saved in. */
        public Builder t(String value) {
            t = value;
            return this;
        }

        /** Builds the manager that K() answers. */
        public XmDownloadManager l() {
            instance = new XmDownloadManager(this);
            return instance;
        }
    }
}
