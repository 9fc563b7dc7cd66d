// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: each request is a
// real HTTP call to the API origin named by the system property "ximalaya.api.base" (default
// https://api.ximalaya.com); a 2xx JSON body is parsed with Gson into the request's model.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.album.SearchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.coldboot.GenreList;
import com.ximalaya.ting.android.opensdk.model.live.program.ProgramList;
import com.ximalaya.ting.android.opensdk.model.live.provinces.ProvinceList;
import com.ximalaya.ting.android.opensdk.model.live.radio.CityList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioCategoryList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListByCategory;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListById;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.metadata.MetaDataList;
import com.ximalaya.ting.android.opensdk.model.search.SearchAll;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.SearchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackHotList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.model.word.HotWordList;
import com.ximalaya.ting.android.opensdk.model.word.SuggestWords;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Requests run on a background executor; onSuccess and onError are posted to the main looper.
 * Parameters go as a query string (GET) or a form body (POST), with "app_key" and "device_id"
 * added once init has run. Error codes: the HTTP status for a non-2xx answer, NETWORK_ERROR when
 * the server cannot be reached, PARSE_ERROR when the body does not make a model.
 */
public class CommonRequest {

    public static final String BASE_URL_PROPERTY = "ximalaya.api.base";
    public static final String DEFAULT_BASE_URL = "https://api.ximalaya.com";
    public static final int NETWORK_ERROR = 1001;
    public static final int PARSE_ERROR = 1002;

    private static CommonRequest instance;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "xmly-request");
        thread.setDaemon(true);
        return thread;
    });
    private static final Gson GSON = new Gson();

    private String appKey;
    private String packId;
    private String appSecret;
    private IDeviceInfoProvider deviceInfoProvider;

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) {
            instance = new CommonRequest();
        }
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    /**
     * The context is ignored and appSecret is only stored, so requests go out unsigned, while the
     * real SDK uses this secret to sign each request.
     */
    public void init(Context context, String appSecret, IDeviceInfoProvider deviceInfoProvider) {
        this.appSecret = appSecret;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static synchronized void release() {
        instance = null;
    }

    public static String baseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    public static void getRadioCategory(Map<String, String> params, IDataCallBack<RadioCategoryList> callBack) {
        get("/live/radio_categories", params, callBack, RadioCategoryList.class);
    }

    public static void getRadios(Map<String, String> params, IDataCallBack<RadioList> callBack) {
        get("/live/radios", params, callBack, RadioList.class);
    }

    public static void getCitys(Map<String, String> params, IDataCallBack<CityList> callBack) {
        get("/live/cities", params, callBack, CityList.class);
    }

    public static void getProvinces(Map<String, String> params, IDataCallBack<ProvinceList> callBack) {
        get("/live/provinces", params, callBack, ProvinceList.class);
    }

    public static void getRadiosByCity(Map<String, String> params, IDataCallBack<RadioList> callBack) {
        get("/live/get_radios_by_city", params, callBack, RadioList.class);
    }

    public static void getRadiosByIds(Map<String, String> params, IDataCallBack<RadioListById> callBack) {
        get("/live/get_radios_by_ids", params, callBack, RadioListById.class);
    }

    public static void getProgram(Map<String, String> params, IDataCallBack<ProgramList> callBack) {
        get("/live/programs", params, callBack, ProgramList.class);
    }

    public static void getSchedules(Map<String, String> params, IDataCallBack<ScheduleList> callBack) {
        get("/live/schedules", params, callBack, ScheduleList.class);
    }

    public static void getRadiosByCategory(Map<String, String> params, IDataCallBack<RadioListByCategory> callBack) {
        get("/live/get_radios_by_category", params, callBack, RadioListByCategory.class);
    }

    public static void getRankRadios(Map<String, String> params, IDataCallBack<RadioList> callBack) {
        get("/live/rank_radios", params, callBack, RadioList.class);
    }

    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callBack) {
        get("/categories/list", params, callBack, CategoryList.class);
    }

    public static void getTags(Map<String, String> params, IDataCallBack<TagList> callBack) {
        get("/tags/list", params, callBack, TagList.class);
    }

    public static void getAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("/albums/list", params, callBack, AlbumList.class);
    }

    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callBack) {
        get("/albums/browse", params, callBack, TrackList.class);
    }

    public static void getBatch(Map<String, String> params, IDataCallBack<BatchAlbumList> callBack) {
        get("/albums/get_batch", params, callBack, BatchAlbumList.class);
    }

    public static void getHotTracks(Map<String, String> params, IDataCallBack<TrackHotList> callBack) {
        get("/tracks/hot", params, callBack, TrackHotList.class);
    }

    public static void getBatchTracks(Map<String, String> params, IDataCallBack<BatchTrackList> callBack) {
        get("/tracks/get_batch", params, callBack, BatchTrackList.class);
    }

    public static void getMetadataList(Map<String, String> params, IDataCallBack<MetaDataList> callBack) {
        get("/metadata/list", params, callBack, MetaDataList.class);
    }

    public static void getMetadataAlbumList(Map<String, String> params, IDataCallBack<AlbumList> callBack) {
        get("/metadata/albums", params, callBack, AlbumList.class);
    }

    public static void getColdbootGenres(Map<String, String> params, IDataCallBack<GenreList> callBack) {
        get("/coldboot/genres", params, callBack, GenreList.class);
    }

    public static void getSearchedAlbums(Map<String, String> params, IDataCallBack<SearchAlbumList> callBack) {
        get("/search/albums", params, callBack, SearchAlbumList.class);
    }

    public static void getSearchedTracks(Map<String, String> params, IDataCallBack<SearchTrackList> callBack) {
        get("/search/tracks", params, callBack, SearchTrackList.class);
    }

    public static void getSearchedRadios(Map<String, String> params, IDataCallBack<RadioList> callBack) {
        get("/search/radios", params, callBack, RadioList.class);
    }

    public static void getSearchAll(Map<String, String> params, IDataCallBack<SearchAll> callBack) {
        get("/search/all", params, callBack, SearchAll.class);
    }

    public static void getHotWords(Map<String, String> params, IDataCallBack<HotWordList> callBack) {
        get("/search/hot_words", params, callBack, HotWordList.class);
    }

    public static void getSuggestWord(Map<String, String> params, IDataCallBack<SuggestWords> callBack) {
        get("/search/suggest_words", params, callBack, SuggestWords.class);
    }

    public static <T> void baseGetRequest(String url, Map<String, String> params, IDataCallBack<T> callBack,
                                          BaseRequest.IRequestCallBack<T> converter) {
        send("GET", rebase(url), params, callBack, converter);
    }

    public static <T> void basePostRequest(String url, Map<String, String> params, IDataCallBack<T> callBack,
                                           BaseRequest.IRequestCallBack<T> converter) {
        send("POST", rebase(url), params, callBack, converter);
    }

    /** An absolute URL on the real API origin is re-pointed at the configured base URL. */
    private static String rebase(String url) {
        return url.startsWith(DEFAULT_BASE_URL) ? baseUrl() + url.substring(DEFAULT_BASE_URL.length()) : url;
    }

    private static <T> void get(String path, Map<String, String> params, IDataCallBack<T> callBack, Class<T> type) {
        send("GET", baseUrl() + path, params, callBack, body -> GSON.fromJson(body, type));
    }

    private static <T> void send(String method, String url, Map<String, String> params, IDataCallBack<T> callBack,
                                 BaseRequest.IRequestCallBack<T> converter) {
        String form = encode(withDeviceParams(params));
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String body;
            int status;
            try {
                boolean post = "POST".equals(method);
                HttpURLConnection connection = (HttpURLConnection) new URL(post || form.isEmpty() ? url : url + "?" + form).openConnection();
                connection.setRequestMethod(method);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (post) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
                status = connection.getResponseCode();
                InputStream in = status >= 200 && status < 300 ? connection.getInputStream() : connection.getErrorStream();
                body = read(in);
                connection.disconnect();
            } catch (IOException e) {
                main.post(() -> callBack.onError(NETWORK_ERROR, String.valueOf(e)));
                return;
            }
            if (status < 200 || status >= 300) {
                final int code = status;
                final String message = body;
                main.post(() -> callBack.onError(code, message));
                return;
            }
            T model;
            try {
                model = converter.success(body);
            } catch (Exception e) {
                main.post(() -> callBack.onError(PARSE_ERROR, String.valueOf(e)));
                return;
            }
            if (model == null) {
                main.post(() -> callBack.onError(PARSE_ERROR, "empty body"));
                return;
            }
            main.post(() -> callBack.onSuccess(model));
        });
    }

    private static Map<String, String> withDeviceParams(Map<String, String> params) {
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        CommonRequest request = instance;
        if (request != null && request.appKey != null) {
            all.put("app_key", request.appKey);
        }
        if (request != null && request.deviceInfoProvider != null) {
            all.put("device_id", request.deviceInfoProvider.oaid());
        }
        return all;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
