/*
 * Drives the common plugin through DartSide as Flutter would, with calls on its method channel,
 * the x_log, toutiao_config and Umeng channels, and the baidu_ad_plugin event stream. Each test
 * checks the reply plus the intents, dialogs, logs or Umeng settings the call leaves behind. The
 * plugin is kept as a field so tests can also drive its activity lifecycle directly.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin;

import static com.talvalin.testing.DartSide.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.talvalin.testing.DartSide;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The common plugin's method and event channels as the host reaches them (jobs 2, 4-8, 10, 11). */
@RunWith(RobolectricTestRunner.class)
public class FlutterCommonPluginTest {

    private static final String CHANNEL = "com.talvalin.flutter_common_plugin";
    private static final String UMENG = "com.talvalin.talvalin_flutter_umeng";

    private final FlutterCommonPlugin plugin = new FlutterCommonPlugin();
    /**
     * Attached at construction, so every test starts with the plugin bound; dart.activity is the
     * activity it starts things from.
     */
    private final DartSide dart = DartSide.attach(plugin);

    @Test
    public void platformVersionAndUnknownMethod() {
        assertEquals("Android " + Build.VERSION.RELEASE, dart.call(CHANNEL, "getPlatformVersion", null).value);
        // Unknown methods answer notImplemented rather than an error.
        assertTrue(dart.call(CHANNEL, "noSuchMethod", null).notImplemented);
    }

    @Test
    public void settingPermissionOpensThisAppsSettings() {
        // The reply is ignored. What is checked is the settings activity started on dart.activity,
        // with data "package:" plus its package name.
        dart.call(CHANNEL, "invokeToSettingPermission", null);
        Intent intent = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + dart.activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void afterAConfigChangeTheRecreatedActivityIsUsed() {
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        // Detaches, then reattaches with a new activity, as after a rotation. The rewarded dialog
        // must then be owned by the recreated activity, not the first one.
        plugin.onDetachedFromActivityForConfigChanges();
        plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(recreated));
        dart.call(CHANNEL, "showReword", args("adId", "r1", "isGmore", false));
        assertSame(recreated, ShadowDialog.getLatestDialog().getOwnerActivity());
    }

    @Test
    public void shareTextOpensATitledChooser() {
        // shareText replies with an empty string and starts a chooser whose inner intent is the
        // plain-text send.
        assertEquals("", dart.call(CHANNEL, "shareText", args("text", "hello")).value);
        Intent chooser = shadowOf(dart.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享好友", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logAndToutiaoConfigChannelsReplyEmpty() {
        for (String method : new String[]{"logD", "logI", "logW", "logE", "logJson", "logV"}) {
            // Every log level, including logJson with a JSON msg, replies with an empty string;
            // toutiao_config does the same for any method name.
            assertEquals(method, "", dart.call("com.talvalin.x_log", method, args("tag", "T", "msg", "{\"a\":1}")).value);
        }
        assertEquals("", dart.call("toutiao_config", "anything", null).value);
    }

    @Test
    public void baiduBroadcastsBecomeActionEventsUntilCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        List<Object> events = dart.listen("baidu_ad_plugin");
        // setPackage limits the broadcast to this app, and the int extra named action comes back
        // as a one-entry map.
        app.sendBroadcast(new Intent("baidu_ad_broadcastreceiver").setPackage(app.getPackageName()).putExtra("action", 7));
        DartSide.idle();
        assertEquals(Collections.singletonList(Collections.singletonMap("action", 7)), events);

        // After cancel the receiver no longer forwards, so the second broadcast leaves a single
        // event.
        dart.cancel("baidu_ad_plugin");
        app.sendBroadcast(new Intent("baidu_ad_broadcastreceiver").setPackage(app.getPackageName()).putExtra("action", 8));
        DartSide.idle();
        assertEquals(1, events.size());
    }

    @Test
    public void umengMethodsReplyTrue() {
        Map<String, Object> page = args("pageName", "home");
        // preInit and init both reply true, and the log check confirms init ran through to
        // success.
        assertEquals(true, dart.call(UMENG, "preInit", args("appKey", "key")).value);
        assertEquals(true, dart.call(UMENG, "init", args("appKey", "key", "logEnable", true, "encrypt", true)).value);
        // Without its companion package (asms) the SDK logs and toasts an init failure instead.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("SDK初始化成功")));
        assertEquals(true, dart.call(UMENG, "event", args("eventId", "click", "label", "top")).value);
        // The label is optional for event.
        assertEquals(true, dart.call(UMENG, "event", args("eventId", "click")).value);
        assertEquals(true, dart.call(UMENG, "beginLogPageView", page).value);
        assertEquals(true, dart.call(UMENG, "endLogPageView", page).value);
        assertEquals(true, dart.call(UMENG, "onResume", null).value);
        assertEquals(true, dart.call(UMENG, "onPause", null).value);
        assertTrue(dart.call(UMENG, "noSuchMethod", null).notImplemented);
    }

    @Test
    public void umengInitWithoutLogEnableTurnsLoggingOff() {
        dart.call(UMENG, "preInit", args("appKey", "key"));
        // preInit leaves debug logging on, and init without logEnable switches it off.
        assertTrue(UMConfigure.isDebugLog());
        dart.call(UMENG, "init", args("appKey", "key"));
        assertFalse(UMConfigure.isDebugLog());
    }
}
