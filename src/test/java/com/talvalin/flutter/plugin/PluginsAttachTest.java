/*
 * Attaches the common and XMLY plugins to one engine through DartSide and checks what that leaves
 * behind. It expects every listed method channel, both event channels and the three toutiao view
 * factories. It also expects a started NoneService and a WifiManager whose internal service is now
 * a dynamic proxy.
 */
package com.talvalin.flutter.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.talvalin.flutter.plugin.flutter_common_plugin.FlutterCommonPlugin;
import com.talvalin.flutter.plugin.flutter_common_plugin.utils.NoneService;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.FlutterXmlyPlugin;
import com.talvalin.testing.DartSide;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/** Attaching both plugins to one engine, as the host does (jobs 1 and 17), installs the wifi hook too. */
@RunWith(RobolectricTestRunner.class)
public class PluginsAttachTest {

    @Test
    public void attachRegistersEveryChannelAndViewFactory() throws Exception {
        DartSide dart = DartSide.attach(new FlutterCommonPlugin(), new FlutterXmlyPlugin());
        DartExecutor messenger = dart.engine.getDartExecutor();
        // ximalaya_play_plugin is absent from this list because it is an event channel, checked
        // below.
        for (String channel : new String[]{"com.talvalin.flutter_common_plugin", "com.talvalin.x_log", "toutiao_config",
                "com.talvalin.app_config", "com.talvalin.talvalin_flutter_umeng", "ximalaya_plugin", "ximalaya_controller"}) {
            assertTrue(channel, messenger.hasMethodChannel(channel));
        }
        assertTrue(messenger.hasEventChannel("baidu_ad_plugin"));
        assertTrue(messenger.hasEventChannel("ximalaya_play_plugin"));
        for (String type : new String[]{"Splash", "banner", "Interstitial"}) {
            // View types are the shared prefix plus Splash, banner or Interstitial, and the case
            // must match exactly.
            assertTrue(type, dart.engine.getPlatformViewRegistry().hasViewFactory("com.talvalin.jinjinerge.toutiao." + type));
        }
        assertEquals(NoneService.class.getName(), shadowOf(dart.activity).getNextStartedService().getComponent().getClassName());
        Field wifiService = WifiManager.class.getDeclaredField("mService");
        wifiService.setAccessible(true);
        // Reads WifiManager's private mService by reflection; Proxy.isProxyClass is true only for
        // classes made by java.lang.reflect.Proxy.
        assertTrue(Proxy.isProxyClass(wifiService.get(RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getClass()));
    }
}
