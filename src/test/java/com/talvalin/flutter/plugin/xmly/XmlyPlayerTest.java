package com.talvalin.flutter.plugin.xmly;

import static com.talvalin.testing.DartSide.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.XMLYSave;
import com.talvalin.testing.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** ximalaya_controller and the ximalaya_play_plugin events, with catalogue data from the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmlyPlayerTest extends XmlyServerTestBase {

    @Test
    public void initPlayerManagerRepliesOnceConnectedAndStartPlayPlaysFromThePosition() throws Exception {
        DartSide.Reply init = dart.callAndWait("ximalaya_controller", "initPlayerManager", null);
        assertEquals("success", init.value);
        assertEquals(Collections.emptyMap(), dart.call("ximalaya_controller", "getCurrSound", null).value);
        loadTracks();

        assertEquals("success", dart.call("ximalaya_controller", "startPlay", args("play_position", 1)).value);

        Map<?, ?> playing = isPlaying();
        assertEquals(true, playing.get("isPlaying"));
        assertEquals("第二集", playing.get("title"));
        assertEquals("http://img.example/t1002.jpg", playing.get("coverUrl"));
        assertEquals(1002, JsonParser.parseString((String) playing.get("json_track")).getAsJsonObject().get("id").getAsInt());

        assertEquals("success", dart.call("ximalaya_controller", "pause", null).value);
        assertEquals(false, isPlaying().get("isPlaying"));
        assertEquals("success", dart.call("ximalaya_controller", "pauseOrplay", null).value);
        assertEquals(true, isPlaying().get("isPlaying"));
    }

    @Test
    public void startPlayWhileATrackPlaysReportsThePauseThenTheNewTrack() throws Exception {
        loadTracks();
        dart.call("ximalaya_controller", "startPlay", args("play_position", 0));
        List<Object> events = dart.listen("ximalaya_play_plugin");

        dart.call("ximalaya_controller", "startPlay", args("play_position", 1));
        assertEquals(4, ((Map<?, ?>) events.get(0)).get("playStatus"));
        assertEquals("第二集", ((Map<?, ?>) events.get(1)).get("title"));
        assertEquals(true, isPlaying().get("isPlaying"));
    }

    @Test
    public void startPlayForRadioPlaysTheFetchedRadio() throws Exception {
        dart.call("ximalaya_controller", "startPlayForRadio", args("radio_id", "102"));
        waitUntil(() -> isPlaying().get("title") != null);

        Map<?, ?> playing = isPlaying();
        assertEquals(true, playing.get("isPlaying"));
        assertEquals("音乐广播", playing.get("title"));
        assertEquals("http://img.example/r102.jpg", playing.get("coverUrl"));
        assertTrue(((String) playing.get("json_radio")).contains("\"radio_name\":\"音乐广播\""));
    }

    @Test
    public void radioPlayNextAndPlayPreStepThroughTheSavedListToBothEnds() throws Exception {
        dart.callAndWait("ximalaya_plugin", "getRadios", args("radio_type", 1, "page", 1, "province_code", 0));
        dart.call("ximalaya_controller", "startPlayForRadio", args("radio_id", "102"));
        waitUntil(() -> isPlaying().get("title") != null);

        dart.call("ximalaya_controller", "playNext", null);
        assertEquals("success", dart.call("ximalaya_controller", "playNext", null).value);
        assertEquals("交通广播", isPlaying().get("title"));
        assertNull(ShadowToast.getTextOfLatestToast());
        dart.call("ximalaya_controller", "playNext", null);
        assertEquals("后面没有播放啦，换一个频道吧", ShadowToast.getTextOfLatestToast());
        assertEquals(2, XMLYSave.getInstants().getRadiosPlayIndex());

        dart.call("ximalaya_controller", "playPre", null);
        assertEquals("success", dart.call("ximalaya_controller", "playPre", null).value);
        assertEquals("新闻广播", isPlaying().get("title"));
        assertEquals(0, XMLYSave.getInstants().getRadiosPlayIndex());
        dart.call("ximalaya_controller", "playPre", null);
        assertEquals("前面没有播放啦，换一个频道吧", ShadowToast.getTextOfLatestToast());
        assertEquals("新闻广播", isPlaying().get("title"));
    }

    @Test
    public void playerProgressReachesThePlayPluginAsAnEventAndAnEmptySeekIsIgnored() throws Exception {
        loadTracks();
        dart.call("ximalaya_controller", "startPlay", args("play_position", 0));
        List<Object> events = dart.listen("ximalaya_play_plugin");

        assertEquals("success", dart.call("ximalaya_controller", "seekTo", args("position", "")).value);
        assertTrue(events.isEmpty());

        dart.call("ximalaya_controller", "seekTo", args("position", "0.5"));
        assertEquals(1, events.size());
        Map<?, ?> event = (Map<?, ?>) events.get(0);
        assertEquals("第一集", event.get("title"));
        assertEquals("http://img.example/a55.jpg", event.get("coverUrl"));
        assertEquals("55", event.get("album_id"));
        assertEquals("1001", event.get("track_id"));
        assertEquals(60000, event.get("currPos"));
        assertEquals(120000, event.get("duration"));
        assertEquals(3, event.get("playStatus"));
        assertEquals(2, event.get("playType"));
        assertFalse(event.containsKey("radio_id"));
    }

    private void loadTracks() throws InterruptedException {
        dart.callAndWait("ximalaya_plugin", "getTracks", args("album_id", 55, "sort", "asc", "page", 1));
    }

    private Map<?, ?> isPlaying() {
        return (Map<?, ?>) dart.call("ximalaya_controller", "isPlaying", null).value;
    }
}
