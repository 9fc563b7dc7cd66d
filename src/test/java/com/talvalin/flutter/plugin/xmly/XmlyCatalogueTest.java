package com.talvalin.flutter.plugin.xmly;

import static com.talvalin.testing.DartSide.args;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.XMLYSave;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils.DeviceIdUtil;
import com.talvalin.testing.DartSide;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** ximalaya_plugin: init, catalogue calls and raw-URL calls against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XmlyCatalogueTest extends XmlyServerTestBase {

    @Test
    public void initSendsAppKeyAndDeviceIdWithLaterRequests() throws Exception {
        assertEquals("success", dart.call("ximalaya_plugin", "init",
                args("xmly_appid", "key-1", "appid", "com.example", "xmly_appscreat", "secret", "isDebug", false)).value);

        DartSide.Reply reply = dart.callAndWait("ximalaya_plugin", "getRadioCategory", null);

        assertEquals(0, code(reply.value));
        assertEquals("资讯台", data(reply.value).getAsJsonObject().getAsJsonArray("radio_categories")
                .get(0).getAsJsonObject().get("radio_category_name").getAsString());
        String request = last();
        assertTrue(request, request.startsWith("GET /live/radio_categories "));
        assertTrue(request, request.contains("app_key=key-1"));
        assertTrue(request, request.contains("device_id=" + DeviceIdUtil.getDeviceIdOrThrow()));
    }

    @Test
    public void getRadiosSendsItsParametersRepliesTheAnswerAndSavesTheList() throws Exception {
        DartSide.Reply reply = dart.callAndWait("ximalaya_plugin", "getRadios",
                args("radio_type", 1, "page", 1, "province_code", 0));

        assertEquals("GET /live/radios {page=1, province_code=0, radio_type=1}", last());
        assertEquals(0, code(reply.value));
        JsonArray radios = data(reply.value).getAsJsonObject().getAsJsonArray("radios");
        assertEquals(3, radios.size());
        assertEquals("音乐广播", radios.get(1).getAsJsonObject().get("radio_name").getAsString());
        assertEquals(3, XMLYSave.getInstants().getRadios().size());
        assertEquals(102, XMLYSave.getInstants().getRadios().get(1).getDataId());
    }

    @Test
    public void getSchedulesWithANegativeWeekdayAsksForEveryDayAndSavesTheList() throws Exception {
        DartSide.Reply reply = dart.callAndWait("ximalaya_plugin", "getSchedules", args("radio_id", 101, "weekday", -1));

        assertEquals("GET /live/schedules {radio_id=101}", last());
        assertEquals(0, code(reply.value));
        assertEquals(202, XMLYSave.getInstants().getSchedules().get(1).getDataId());
    }

    @Test
    public void rawUrlCallsAreRepointedAndReplyTheBodyWrapped() throws Exception {
        DartSide.Reply get = dart.callAndWait("ximalaya_plugin", "get_operation_categories", args("page", 1));
        assertEquals("GET /operation/categories {}", last());
        JsonObject wrapped = data(get.value).getAsJsonObject();
        assertEquals("[{\"id\":7,\"name\":\"精选\"},{\"id\":8,\"name\":\"助眠\"}]", wrapped.get("data").getAsString().trim());

        DartSide.Reply post = dart.callAndWait("ximalaya_plugin", "album_browse_records",
                args("browse_records", "[{\"album_id\":55}]"));
        assertEquals("POST /openapi-collector-app/album_browse_records {browse_records=[{\"album_id\":55}]}", last());
        assertEquals(0, code(post.value));
        assertEquals("{\"result\":\"ok\"}", data(post.value).getAsJsonObject().get("data").getAsString().trim());
    }

    @Test
    public void aServerErrorRepliesCode600() throws Exception {
        DartSide.Reply reply = dart.callAndWait("ximalaya_plugin", "get_assisted_sleep_topics", args("page", 1));

        assertEquals("GET /assisted_sleep/topics {}", last());
        assertEquals(600, code(reply.value));
        assertEquals("{}", ((Map<?, ?>) reply.value).get("data"));
    }

    @Test
    public void getTracksPageOneReplacesThePlayListAndLaterPagesAppend() throws Exception {
        List<Track> old = new ArrayList<>();
        old.add(new Track());
        XMLYSave.getInstants().setTracks(old);

        dart.callAndWait("ximalaya_plugin", "getTracks", args("album_id", 55, "sort", "asc", "page", 1));
        List<Track> playList = XMLYSave.getInstants().getTracks();
        assertEquals(2, playList.size());
        assertEquals("第一集", playList.get(0).getTrackTitle());

        dart.callAndWait("ximalaya_plugin", "getTracks", args("album_id", 55, "sort", "asc", "page", 2));
        assertEquals("GET /albums/browse {album_id=55, page=2, sort=asc}", last());
        assertEquals(4, XMLYSave.getInstants().getTracks().size());
        assertEquals(1002, XMLYSave.getInstants().getTracks().get(3).getDataId());
    }

    private static String last() {
        List<String> requests = server.requests();
        return requests.get(requests.size() - 1);
    }
}
