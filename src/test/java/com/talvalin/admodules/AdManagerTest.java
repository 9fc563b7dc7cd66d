/*
 * Exercises the AdManager listener classes against the ad SDK under Robolectric. Each test builds
 * a listener, sets its public fields, hands it to a load or start call, and idles the main looper
 * through DartSide.idle. It then checks the container, the recorded callbacks or the shown dialog.
 * JUnit makes a new instance per test, so the activity, TTAdNative, container and calls list are
 * fresh each time.
 */
package com.talvalin.admodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.talvalin.testing.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 23 to 26: the library's listeners used with the SDK as a caller would. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
    private final FrameLayout container = new FrameLayout(activity);
    /**
     * Collects callback names in arrival order, which the tests compare as whole lists.
     */
    private final List<String> calls = new ArrayList<>();

    private static AdSlot slot(int count) {
        // Gives a count and a 320x480 accepted size; the splash failure test builds its own slots
        // instead.
        return new AdSlot.Builder().setCodeId("c1").setAdCount(count).setExpressViewAcceptedSize(320, 480).build();
    }

    /**
     * A splash listener bound to the shared container, recording clicked and close into calls.
     */
    private AdManager$3 splashListener() {
        AdManager$3 listener = new AdManager$3();
        listener.splashContainer = container;
        listener.splashCallback = new AdManager.SplashCallback() {
            @Override public void onSplashAdClicked() { calls.add("clicked"); }
            @Override public void onClose() { calls.add("close"); }
        };
        return listener;
    }

    @Test
    public void initSuccessReachesInitCallbackAndANullCallbackIsFine() {
        TTAdSdk.init(RuntimeEnvironment.getApplication(), new TTAdConfig.Builder().appId("5001").build());
        AdManager$1 withCallback = new AdManager$1();
        withCallback.initCallback = () -> calls.add("success");
        // The second start has no initCallback set and must neither throw nor record anything, so
        // exactly one success is expected.
        TTAdSdk.start(withCallback);
        TTAdSdk.start(new AdManager$1());
        DartSide.idle();
        assertEquals(List.of("success"), calls);
    }

    @Test
    public void renderedSplashIsPlacedAndItsClickAndCloseReachSplashCallback() {
        adNative.loadSplashAd(slot(1), splashListener(), 3000);
        DartSide.idle();
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        // The close is expected only after the clock has moved five seconds past the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("clicked", "close"), calls);
    }

    @Test
    public void splashLoadOrRenderFailureReachesOnClose() {
        // Two failing slots: the first has an empty code id, and the second has a code id but no
        // count or accepted size. Each adds one close, and no view is placed.
        adNative.loadSplashAd(new AdSlot.Builder().setCodeId("").build(), splashListener(), 3000);
        DartSide.idle();
        assertEquals(List.of("close"), calls);
        adNative.loadSplashAd(new AdSlot.Builder().setCodeId("c1").build(), splashListener(), 3000);
        DartSide.idle();
        assertEquals(List.of("close", "close"), calls);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void secondSplashRenderLeavesOneViewInTheContainer() {
        AdManager$3 listener = splashListener();
        adNative.loadSplashAd(slot(1), listener, 3000);
        DartSide.idle();
        View first = container.getChildAt(0);
        // Reusing one listener, the second render replaces the first view rather than stacking, so
        // the container still holds one child, and a different one.
        adNative.loadSplashAd(slot(1), listener, 3000);
        DartSide.idle();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) != first);
    }

    @Test
    public void loadedBannerFirstExpressViewIsPlaced() {
        AdManager$4 listener = new AdManager$4();
        listener.expressContainer = container;
        listener.activity = activity;
        // Three ads are asked for, yet only the first express view is added.
        adNative.loadBannerExpressAd(slot(3), listener);
        DartSide.idle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void loadedFullScreenVideoIsShownOnTheActivity() {
        AdManager$5 listener = new AdManager$5();
        listener.manager = new AdManager();
        listener.activity = activity;
        adNative.loadFullScreenVideoAd(slot(1), listener);
        DartSide.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The dialog must belong to the activity set on the listener, not merely be showing.
        assertSame(activity, shown.getOwnerActivity());
        // The cached callback that follows the load brings the same ad, which is not shown again.
        assertTrue(ShadowLog.getLogsForTag("TTFullScreenVideoAd").isEmpty());
    }
}
