/*
 * Drives the ad listeners end to end under Robolectric. It starts the SDK with an init listener,
 * then loads a splash, a banner and a full-screen video through one TTAdNative made for the
 * activity, and prints what each one produced. Each listener is set up by assigning its public
 * fields before the load call hands it to the SDK. Results arrive through posted callbacks, so
 * every step is followed by idling the main looper, and init must finish before createAdNative is
 * used.
 */
package com.talvalin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talvalin.admodules.AdManager;
import com.talvalin.admodules.AdManager$1;
import com.talvalin.admodules.AdManager$3;
import com.talvalin.admodules.AdManager$4;
import com.talvalin.admodules.AdManager$5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The ad library used as an app would: SDK start, a splash, a banner and a full-screen video. */
@RunWith(RobolectricTestRunner.class)
public class AdModulesExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdManager$1 init = new AdManager$1();
        init.initCallback = () -> System.out.println("init: onSuccess, isInitSuccess=" + TTAdSdk.isInitSuccess());
        TTAdSdk.init(activity.getApplicationContext(), new TTAdConfig.Builder().appId("5001").appName("example").build());
        TTAdSdk.start(init);
        // Runs the main-looper work that start queued, so the init callback has fired before
        // createAdNative is called.
        idle();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

        AdManager$3 splash = new AdManager$3();
        splash.splashContainer = new FrameLayout(activity);
        splash.splashCallback = new AdManager.SplashCallback() {
            @Override public void onSplashAdClicked() { System.out.println("splash: onSplashAdClicked"); }
            @Override public void onClose() { System.out.println("splash: onClose"); }
        };
        // The last argument is the load timeout in milliseconds.
        adNative.loadSplashAd(slot("splash-1", 1, 1080, 1920), splash, 3000);
        idle();
        System.out.println("splash container children: " + splash.splashContainer.getChildCount());
        splash.splashContainer.getChildAt(0).performClick();
        // Advancing the clock five seconds lets the close that follows the click arrive, matching
        // the clicked-then-close order AdManagerTest expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        AdManager$4 banner = new AdManager$4();
        banner.expressContainer = new FrameLayout(activity);
        banner.activity = activity;
        // Three ads are requested, but only the first express view is placed, so the printed count
        // is 1 and the size is that view's layout params.
        adNative.loadBannerExpressAd(slot("banner-1", 3, 1080, 168), banner);
        idle();
        System.out.println("banner container children: " + banner.expressContainer.getChildCount()
                + ", first view " + banner.expressContainer.getChildAt(0).getLayoutParams().width
                + "x" + banner.expressContainer.getChildAt(0).getLayoutParams().height);

        AdManager$5 video = new AdManager$5();
        video.manager = new AdManager();
        video.activity = activity;
        adNative.loadFullScreenVideoAd(slot("video-1", 1, 1080, 1920), video);
        idle();
        // getLatestDialog returns null when no dialog was created, hence the null checks in the
        // print.
        Dialog shown = ShadowDialog.getLatestDialog();
        System.out.println("full-screen video shown: " + (shown != null && shown.isShowing())
                + ", on the activity: " + (shown != null && shown.getOwnerActivity() == activity));
    }

    private static AdSlot slot(String codeId, int count, int width, int height) {
        return new AdSlot.Builder().setCodeId(codeId).setAdCount(count).setExpressViewAcceptedSize(width, height).build();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
