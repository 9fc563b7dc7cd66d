package com.talvalin.flutter.plugin.flutter_common_plugin.toutiao;

import static com.talvalin.testing.DartSide.args;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;

import com.talvalin.flutter.plugin.flutter_common_plugin.FlutterCommonPlugin;
import com.talvalin.testing.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The splash's action codes other than time over, and the banner's dislike and load error. */
@RunWith(RobolectricTestRunner.class)
public class ToutiaoViewBranchesTest {

    private final DartSide dart = DartSide.attach(new FlutterCommonPlugin());
    private final List<Object> events = dart.listen("baidu_ad_plugin");

    private ViewGroup splash(String adId) {
        return (ViewGroup) dart.view("com.talvalin.jinjinerge.toutiao.Splash", args("adId", adId, "appId", "5001", "doudiSplashId", "d1")).getView();
    }

    private ToutiaoBanner banner() {
        return (ToutiaoBanner) dart.view("com.talvalin.jinjinerge.toutiao.banner", args("adType", 1, "adId", "b1", "adRatio", 6.4));
    }

    @Test
    public void splashLoadErrorSendsAction2() {
        splash("");
        assertEquals(List.of(args("action", 2)), events);
    }

    /** A screen only 100 dp high leaves the slot no room, so the ad comes without a view. */
    @Test
    @Config(qualifiers = "w320dp-h100dp")
    public void splashWithoutAViewSendsAction1() {
        assertEquals(0, splash("s1").getChildCount());
        assertEquals(List.of(args("action", 1)), events);
    }

    @Test
    public void splashSkipSendsAction3() {
        ViewGroup ad = (ViewGroup) splash("s1").getChildAt(0);
        ad.getChildAt(0).performClick();
        DartSide.idle();
        assertEquals(List.of(args("action", 3)), events);
    }

    @Test
    public void bannerDislikeRemovesTheAd() {
        ToutiaoBanner banner = banner();
        ((ViewGroup) banner.container.getChildAt(0)).getChildAt(0).performClick();
        AlertDialog dislike = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dislike).clickOnItem(0);
        assertEquals(0, banner.container.getChildCount());
    }

    @Test
    public void bannerLoadErrorClearsTheContainer() {
        ToutiaoBanner banner = banner();
        assertEquals(1, banner.container.getChildCount());
        banner.loadBannerAd(dart.activity, banner.container, "", 320, 50);
        DartSide.idle();
        assertEquals(0, banner.container.getChildCount());
    }
}
