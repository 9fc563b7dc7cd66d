package com.talvalin.flutter.plugin.xmly;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.FlutterXmlyPlugin;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.XMLYSave;
import com.talvalin.testing.DartSide;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import java.util.Map;
import java.util.function.BooleanSupplier;

import xmlyserver.XmlyApiServer;

/** Starts the API server stand-in, points the SDK at it, and resets the process-wide state. */
public abstract class XmlyServerTestBase {

    protected static XmlyApiServer server;
    protected DartSide dart;

    @BeforeClass
    public static void startServer() throws Exception {
        server = XmlyApiServer.start(0);
        System.setProperty(CommonRequest.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(CommonRequest.BASE_URL_PROPERTY);
    }

    @Before
    public void attach() {
        XMLYSave save = XMLYSave.getInstants();
        save.setTracks(null);
        save.setRadios(null);
        save.setRadiosPlayIndex(0);
        save.setSchedules(null);
        dart = DartSide.attach(new FlutterXmlyPlugin());
    }

    @After
    public void release() {
        XmPlayerManager.release();
        CommonRequest.release();
    }

    /** The "data" of a {code, data} reply, parsed. */
    protected static JsonElement data(Object reply) {
        return JsonParser.parseString((String) ((Map<?, ?>) reply).get("data"));
    }

    protected static Object code(Object reply) {
        return ((Map<?, ?>) reply).get("code");
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            DartSide.idle();
        }
    }
}
