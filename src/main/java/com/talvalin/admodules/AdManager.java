/*
 * Gives the ad callbacks a shared class name, which they read through getClassName, declares the
 * init and splash callback interfaces, and plays full-screen video ads. For a video, the listener
 * in AdManager$5 calls runFullScreenVideo, which forwards to showFullScreenVideo on the given
 * manager. That method attaches interaction and download listeners and only then starts playback
 * on the activity.
 */
package com.talvalin.admodules;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class AdManager {

    /**
     * Set once at class load from the class's own name, so it follows any rename or move of the
     * class.
     */
    public static final String className = AdManager.class.getName();

    /**
     * Returns the fixed className; the callbacks that call it discard the result.
     */
    public static String getClassName() {
        return className;
    }

    public static class Builder {
    }

    public interface InitCallback {
        void onSuccess();
    }


    /**
     * onSplashAdClicked fires on a click and onClose when the splash closes or fails to load or
     * render, so a caller waiting for the close goes on. Either may go unused,
     * since callers may leave the callback null.
     */
    public interface SplashCallback {

        void onSplashAdClicked();

        void onClose();
    }



    /**
     * Static bridge so a listener holding a manager can start playback; a null manager throws
     * NullPointerException.
     */
    public static void runFullScreenVideo(AdManager manager, Activity activity, TTFullScreenVideoAd ad) {
        manager.showFullScreenVideo(activity, ad);
    }


    public final void showFullScreenVideo(final Activity activity, final TTFullScreenVideoAd ad) {
        // A null ad returns at once and nothing is shown.
        if (null == ad) {return;}
        // Both listeners are attached before showFullScreenVideoAd starts playback; each handler
        // in them only calls getClassName.
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {getClassName();}

            @Override
            public void onAdVideoBarClick() {getClassName();}

            @Override
            public void onAdClose() {getClassName();}

            @Override
            public void onVideoComplete() {getClassName();}

            @Override
            public void onSkippedVideo() {getClassName();}
        });

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {getClassName();}

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                getClassName();
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                getClassName();
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                getClassName();

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                getClassName();

            }

            @Override
            public void onInstalled(String fileName, String appName) {
                getClassName();

            }
        });
        // Plays the ad on the given activity, with the listeners set above already in place.
        ad.showFullScreenVideoAd(activity);
    }

}
