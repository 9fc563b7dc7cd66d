package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import static com.talvalin.testing.DartSide.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.talvalin.flutter.plugin.flutter_common_plugin.FlutterCommonPlugin;
import com.talvalin.testing.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Jobs 3, 4, 12, 13 and 14: the ad calls and views as the host reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoJobsTest {

    private final DartSide dart = DartSide.attach(new FlutterCommonPlugin());

    @Test
    public void initToutiaoBroadcastsAction99OnceTheSdkStarts() {
        List<Object> events = dart.listen("baidu_ad_plugin");
        dart.call("com.talvalin.flutter_common_plugin", "initToutiao", args("appId", "5001", "appName", "demo", "isGmore", false));
        assertTrue(events.contains(args("action", 99)));
    }

    @Test
    public void showRewordShowsTheLoadedVideoOnTheActivity() {
        dart.call("com.talvalin.flutter_common_plugin", "showReword", args("adId", "r1", "isGmore", true));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(dart.activity, shown.getOwnerActivity());
    }

    @Test
    public void splashViewHoldsTheAdUntilTheCountdownEndsWithAction0() {
        List<Object> events = dart.listen("baidu_ad_plugin");
        ViewGroup layout = (ViewGroup) dart.view("com.talvalin.jinjinerge.toutiao.Splash", args("adId", "s1", "appId", "5001", "doudiSplashId", "")).getView();
        assertEquals(1, layout.getChildCount());
        assertTrue(events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of(args("action", 0)), events);
    }

    @Test
    public void bannerViewIsWidthByWidthOverRatioAndHoldsTheFirstAd() {
        ViewGroup container = (ViewGroup) dart.view("com.talvalin.jinjinerge.toutiao.banner", args("adType", 1, "adId", "b1", "adRatio", 6.4)).getView();
        int width = dart.activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, container.getLayoutParams().width);
        assertEquals((int) (width / 6.4), container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        assertEquals((int) (width / 6.4), container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void interstitialViewShowsTheRenderedAdOnTheActivity() {
        dart.view("com.talvalin.jinjinerge.toutiao.Interstitial", args("adId", "i1"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertSame(dart.activity, shown.getOwnerActivity());
    }
}
