/*
 * Bridges a Flutter method channel to the Ximalaya open SDK. `register` attaches an instance
 * holding the application context to the channel, and `onMethodCall` picks a branch by the method
 * name. Each branch copies channel arguments into a string parameter map and calls a
 * `CommonRequest` endpoint. Those endpoints are either typed SDK calls or raw GET/POST requests
 * whose body is wrapped in `XMLYOperation`, and the branch answers Dart from the SDK callback.
 * Every SDK reply goes through `sendHttpResult` as a map holding a JSON string and a numeric code,
 * with errors folded into code 600 by `sendHttpError`. Only "init" configures the `CommonRequest`
 * singleton (app key, package id, secret, device info provider); several radio, schedule and track
 * branches also hand their lists to `XMLYSave` before replying.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils.DeviceIdUtil;
import com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils.LogUtil;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;
import com.ximalaya.ting.android.opensdk.datatrasfer.BaseRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.DeviceInfoProviderDefault;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDeviceInfoProvider;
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
import com.ximalaya.ting.android.player.XMediaPlayerConstants;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Stateless apart from the context and the shared `Gson` instance, so one handler serves every
 * call on the channel. Each asynchronous SDK callback closes over the `Result` of its own call.
 */
public class XMLYPlugin implements MethodChannel.MethodCallHandler {


    /**
     * Must match the channel name used on the Dart side, or no call reaches this handler.
     */
    public static final String CHANNEL = "ximalaya_plugin";
    private static final String TAG = "XMLYPlugin";
    /**
     * Set once in the constructor. It is passed both to `DeviceIdUtil.initDeviceId` and to
     * `CommonRequest.init` during "init".
     */
    private Context mContext;
    /**
     * Shared by every reply. It turns whatever SDK model object arrives into a JSON string for the
     * "data" entry.
     */
    public Gson gson = new Gson();
    /**
     * `register` passes the application context from the plugin binding, not an activity context,
     * so the handler does not depend on any screen's lifetime.
     */
    public XMLYPlugin (Context context){
        this.mContext = context;
    }

    /**
     * Creates the channel on the engine's Dart executor and installs a fresh handler. Calling it
     * twice on the same engine replaces the first handler with a new instance.
     */
    public static void register(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        // The channel uses the default method codec, so replies must be values that codec can
        // carry; that is why replies are maps of strings and integers rather than SDK objects.
        final MethodChannel channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), CHANNEL);
        channel.setMethodCallHandler(new XMLYPlugin(flutterPluginBinding.getApplicationContext()));
    }

    /**
     * The SDK code and message are not passed on. Dart receives the same code-600 reply that null
     * data produces, so callers cannot tell one SDK error from another.
     */
    private void sendHttpError(MethodChannel.Result result, int code, String s) {
        sendHttpResult(result, null);

    }
    /**
     * Builds the single reply shape Dart sees for SDK calls. The map is `{"data": <JSON text>,
     * "code": <int>}`, completed through `result.success` in both branches, so Dart never receives
     * a platform error from this path and must inspect "code" instead.
     */
    private void sendHttpResult(MethodChannel.Result result, Object datas) {

        // A fresh map per reply, since the reply is handed to the channel and must not be shared
        // between calls.
        Map contents = new HashMap();
        if(datas!=null){
            // The model is serialised to JSON text, so Dart gets a String in "data" that it must
            // decode itself, not a nested map.
            contents.put("data", gson.toJson(datas) );
            contents.put("code", 0);
            result.success(contents);
        }else{
            // Gson writes an empty object as "{}", so null data yields `{"data": "{}", "code":
            // 600}`. This keeps "data" decodable as JSON on the Dart side in both branches.
            contents.put("data", gson.toJson(new Object()) );
            contents.put("code", 600);
            result.success(contents);
        }
    }
    /**
     * Supplies the SDK with device details. Everything comes from `DeviceInfoProviderDefault`
     * except the advertising id, which is overridden below.
     */
    public IDeviceInfoProvider getDeviceInfoProvider(Context context){
        return new DeviceInfoProviderDefault(context){
            // Only `oaid()` is replaced; every other device field keeps the default provider's
            // behaviour for the given context.
            @Override public String oaid() {
                try {
                    // `getDeviceIdOrThrow` signals a missing id with `DeviceIdUnInitException`.
                    // The catch prints the stack trace and falls back to an empty string, so the
                    // SDK's call into the provider never sees that exception.
                    return DeviceIdUtil.getDeviceIdOrThrow();
                } catch (DeviceIdUtil.DeviceIdUnInitException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        };
    }
    /**
     * Dispatches by exact, case-sensitive method name through one if/else chain, and the first
     * matching name wins. The `result` is final because the anonymous SDK callbacks capture it and
     * complete it later, after this method has already returned.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        //通过获取call到东西来确认是调用的哪个方法
        if (call.method.equals("init")) {

            // The three credential strings are read as given; a missing argument arrives as null
            // and is passed on to the SDK setters unchanged.
            String xmly_appid = call.argument("xmly_appid");
            String appid = call.argument("appid");
            String xmly_appScreat = call.argument("xmly_appscreat");
            // Assigning to a primitive boolean unboxes the argument, so "isDebug" must be present.
            // A missing value throws `NullPointerException` here, before any SDK setup runs.
            boolean isDebug = call.argument("isDebug");

            // Runs before `CommonRequest.init` receives the device info provider, whose `oaid()`
            // reads the id through `DeviceIdUtil.getDeviceIdOrThrow`.
            DeviceIdUtil.initDeviceId(mContext);
            // Both debug flags are static fields and are set before `init`, so they are already in
            // place while the SDK initialises.
            ConstantsOpenSdk.isDebug = isDebug;
            XMediaPlayerConstants.isDebug = isDebug;
            // The app key and package id are set on the singleton before `init` is called with the
            // secret and provider. Later static `CommonRequest` calls in other branches run
            // against this same configured instance.
            CommonRequest mXimalaya = CommonRequest.getInstanse();
            mXimalaya.setAppkey(xmly_appid);
            mXimalaya.setPackid(appid);
            mXimalaya.init(mContext, xmly_appScreat, getDeviceInfoProvider(mContext));
            // Replies synchronously with the plain string "success", not the `{data, code}` map
            // used by every other branch. Dart therefore has to treat the "init" reply
            // differently.
            result.success("success");

        }else if (call.method.equals("getRadioCategory")) {

            // No filters are needed here, so an empty parameter map is sent.
            Map<String, String> param = new HashMap<String, String>();
            // Typed SDK call: the model class named in `IDataCallBack` decides what `onSuccess`
            // receives. `onSuccess` and `onError` both answer through `sendHttpResult`.
            CommonRequest.getRadioCategory(param, new IDataCallBack<RadioCategoryList>() {
                @Override
                public void onSuccess(@Nullable final RadioCategoryList data) {
                    String logMessage = ("getRadioCategory:" + data.toString());
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int i, String s) {
                    sendHttpError(result, i, s);
                }
            });
        }else if(call.method.equals("getRadios")){
            // The integer arguments are boxed `Integer`s, so a missing key gives null rather than
            // throwing at this point.
            Integer radio_type = call.argument("radio_type");
            Integer page = call.argument("page");
            Integer province_code = call.argument("province_code");
            Map<String, String> param = new HashMap<String, String>();
            // Concatenating with "" turns each value into text, for example `page` 2 becomes "2".
            // A missing argument becomes the four-letter text "null" and is still sent as a
            // parameter.
            param.put("radio_type", radio_type + "");
            param.put("province_code", province_code + "");
            param.put("page", page + "");
            CommonRequest.getRadios(param, new IDataCallBack<RadioList>() {
                @Override
                public void onSuccess(@Nullable final RadioList data) {
                    String logMessage = ("getRadios:" + data.toString());
                    // The returned radios go to `XMLYSave` before Dart is answered, so native code
                    // reading `XMLYSave` after this reply sees this page's radios.
                    XMLYSave.getInstants().setRadios(data.getRadios());
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }

            });
        }else if(call.method.equals("getCitys")){
            // Only the province code is sent; the reply is the SDK's city list, serialised as-is.
            Integer province_code = call.argument("province_code");
            Map<String, String> param = new HashMap<String, String>();
            param.put("province_code", province_code + "");
            CommonRequest.getCitys(param, new IDataCallBack<CityList>() {
                @Override
                public void onSuccess(@Nullable final CityList data) {
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }

            });
        }else if(call.method.equals("getProvinces")){
            // Same pattern as "getRadioCategory": an empty parameter map and a direct pass-through
            // of the SDK model to `sendHttpResult`.
            Map<String, String> param = new HashMap<String, String>();
            CommonRequest.getProvinces(param, new IDataCallBack<ProvinceList>() {
                @Override
                public void onSuccess(@Nullable final ProvinceList data) {
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getRadiosByCity")){
            // A city code plus a page number. Both are converted with + "", so missing values are
            // sent as "null".
            Integer city_code = call.argument("city_code");
            Integer page = call.argument("page");
            Map<String, String> param = new HashMap<String, String>();
            param.put("city_code", city_code + "");
            param.put("page", page + "");
            CommonRequest.getRadiosByCity(param, new IDataCallBack<RadioList>() {
                @Override
                public void onSuccess(@Nullable final RadioList data) {
                    // Like "getRadios", this branch hands the radios to `XMLYSave` first and then
                    // replies to Dart.
                    XMLYSave.getInstants().setRadios(data.getRadios());
                    sendHttpResult(result, data);

                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getRadiosByIds")){

            // "ids" is taken as one string and forwarded whole, so any list format inside it is
            // whatever the Dart caller built.
            String ids = call.argument("ids");
            Map<String, String> param = new HashMap<String, String>();
            param.put("ids", ids + "");
            CommonRequest.getRadiosByIds(param, new IDataCallBack<RadioListById>() {
                @Override
                public void onSuccess(@Nullable final RadioListById data) {
                    // A batch lookup by id also goes through `XMLYSave.setRadios`, so the most
                    // recent of these radio-listing branches determines what was last handed over.
                    XMLYSave.getInstants().setRadios(data.getRadios());
                    sendHttpResult(result, data);

                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getProgram")){
            // A single radio id, converted to text with + "" like the other integer arguments.
            Integer radio_id = call.argument("radio_id");
            Map<String, String> param = new HashMap<String, String>();
            param.put("radio_id", radio_id + "");
            CommonRequest.getProgram(param, new IDataCallBack<ProgramList>() {
                @Override
                public void onSuccess(@Nullable final ProgramList data) {
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSchedules")){
            // weekday is sent only when it is 0 or more; a negative value asks for every day.
            Integer radio_id = call.argument("radio_id");;
            Integer weekday = call.argument("weekday");
            Map<String, String> param = new HashMap<String, String>();
            param.put("radio_id", radio_id + "");
            // The comparison unboxes `weekday`, so the argument must be present. Example: weekday
            // 3 adds "weekday" = "3", while weekday -1 leaves the key out of the map entirely.
            if (weekday >= 0) {
                param.put("weekday", weekday + "");
            }
            CommonRequest.getSchedules(param, new IDataCallBack<ScheduleList>() {
                @Override
                public void onSuccess(@Nullable final ScheduleList data) {
                    // The schedule list is handed to `XMLYSave.setSchedules` before replying,
                    // matching how the radio branches pass on their lists.
                    XMLYSave.getInstants().setSchedules(data.getmScheduleList());
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getCategories")){
            // No parameters; the SDK returns its category list and it is relayed unchanged.
            Map<String, String> param = new HashMap<String, String>();
            CommonRequest.getCategories(param, new IDataCallBack<CategoryList>() {
                @Override
                public void onSuccess(@Nullable final CategoryList data) {
                    String logMessage = ("getCategories:" + data.toString());
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }

            });
        }else if(call.method.equals("getRadiosByCategory")){
            // The category id and page are both turned into text with + "", giving "null" for a
            // missing value.
            Map<String, String> param = new HashMap<String, String>();
            Integer radio_category_id = call.argument("radio_category_id");
            Integer page = call.argument("page");
            param.put("radio_category_id", radio_category_id + "");
            param.put("page", page + "");
            CommonRequest.getRadiosByCategory(param, new IDataCallBack<RadioListByCategory>() {
                @Override
                public void onSuccess(@Nullable final RadioListByCategory data) {
                    String logMessage = ("getRadiosByCategory:" + data.toString());
                    // Category-filtered radios are handed to `XMLYSave` like the other radio
                    // listings before Dart is answered.
                    XMLYSave.getInstants().setRadios(data.getRadios());
                    sendHttpResult(result, data);
                }

                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }

            });
        }else if(call.method.equals("getTags")) {
            // Both "category_id" and "type" are required by nothing on this side; a missing value
            // is simply sent as the text "null".
            Map<String, String> param = new HashMap<String, String>();
            Integer category_id = call.argument("category_id");
            Integer type = call.argument("type");
            param.put("category_id", category_id + "");
            param.put("type", type + "");
            CommonRequest.getTags(param, new IDataCallBack<TagList>() {

                        @Override
                        public void onSuccess(@Nullable final TagList data) {
                            String logMessage = ("getTags:" + data.toString());
                            sendHttpResult(result, data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }

                    });

        }else if(call.method.equals("getAlbumList")) {
            // Four arguments feed the album query. `tag_name` is a String, yet it still goes
            // through + "", so a missing tag is sent as "null" rather than omitted.
            Integer page = call.argument("page");
            Integer category_id = call.argument("category_id");
            String tag_name = call.argument("tag_name");
            Integer calc_dimension = call.argument("calc_dimension");
            Map<String, String> param = new HashMap<String, String>();
            param.put("category_id", category_id + "");
            param.put("tag_name", tag_name + "");
            param.put("page", page + "");
            param.put("calc_dimension", calc_dimension + "");

            CommonRequest.getAlbumList(param, new IDataCallBack<AlbumList>() {

                        @Override
                        public void onSuccess(@Nullable final AlbumList data) {
                            String logMessage = ("getAlbumList:" + data.toString());
                            sendHttpResult(result, data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }

                    });

        }else if(call.method.equals("getTracks")) {
            // `page` is captured by the callback below and decides whether the track list is
            // replaced or extended.
            Integer page = call.argument("page");
            Integer album_id = call.argument("album_id");
            String sort = call.argument("sort");
            Map<String, String> param = new HashMap<String, String>();
            param.put("album_id", album_id + "");
            param.put("sort", sort + "");
            param.put("page", page + "");
            CommonRequest.getTracks(param, new IDataCallBack<TrackList>() {

                        @Override
                        public void onSuccess(@Nullable final TrackList data) {
                            // Logged through `LogUtil` with this class's tag; the log text
                            // includes the model's `toString`.
                            LogUtil.log(TAG, "getTracks:" + data.toString());
                            // `page` is an `Integer` compared with an int, so it is unboxed and
                            // must be non-null. Page 1 replaces the list held by `XMLYSave`, while
                            // any other page appends to it.
                            if (page == 1) {
                                XMLYSave.getInstants().setTracks(data.getTracks());
                            } else {
                                // Appends to the list returned by `getTracks()`, so pages
                                // accumulate. Example: page 1 with 20 tracks, then page 2 with 20
                                // more, leaves 40 in that list. A page other than 1 therefore
                                // needs an earlier `setTracks` so that `getTracks()` returns a
                                // list.
                                XMLYSave.getInstants().getTracks().addAll(data.getTracks());
                            }
                            sendHttpResult(result, data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }

                    });
        }else if(call.method.equals("getSchedules")){

            Integer radioId = call.argument("radio_id");
            Integer weekDay = call.argument("weekday");
            String logMessage = ("getSchedules :weekday" + weekDay.toString());
            // 直播节目表请求参数
            Map<String, String> params = new HashMap<>();
// 需要包含的电台id
            params.put("radio_id", radioId + "");
// 星期，小于0时不传
            if (weekDay >= 0) {
                params.put("weekday", weekDay + "");
            }
// 获取节目表
            CommonRequest.getSchedules(params, new IDataCallBack<ScheduleList>() {

                        @Override
                        public void onSuccess(@Nullable final ScheduleList data) {
                            String logMessage = ("getSchedules:" + data.toString());
                            XMLYSave.getInstants().setSchedules(data.getmScheduleList());
                            sendHttpResult(result, data);
                        }

                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }

                    });
        }else if(call.method.equals("getHotTracks")){
           Integer category_id = call.argument("category_id");
           String tag_name = call.argument("tag_name");
           // Unlike "getAlbumList", `tag_name` is put into the map without + "", so a missing tag
           // is stored as a null map value instead of the text "null". The category id and page
           // still go through + "".
           Integer page = call.argument("page");
            // 热门声音列表请求参数
            Map<String, String> params = new HashMap<>();
// 需要获取哪些分类下的声音
            params.put("category_id", category_id + "");
// 需要获取哪些标签下的声音
            params.put("tag_name", tag_name);
            params.put("page", page + "");
// 获取热门声音
            CommonRequest.getHotTracks(params, new IDataCallBack<TrackHotList>() {
                                                                                    @Override
                                                                                    public void onSuccess(@Nullable final TrackHotList data) {
                                                                                        String logMessage = ("getHotTracks:" + data.toString());
                                                                                        sendHttpResult(result, data);
                                                                                    }

                                                                                    @Override
                                                                                    public void onError(int code, String message) {
                                                                                        sendHttpError(result, code, message);
                                                                                    }

                                                                                }
            );
        }else if(call.method.equals("getMetadataList")){
            // Only the category id is sent, with "" placed first; the effect is the same as + "".
            Integer category_id = call.argument("category_id");
            Map<String, String> params = new HashMap<>();
// 分类id
            params.put("category_id",  "" + category_id);
// 获取元数据列表
            CommonRequest.getMetadataList(params,  new IDataCallBack<MetaDataList>() {
                                                                                   @Override
                                                                                   public void onSuccess(@Nullable final MetaDataList data) {
                                                                                       String logMessage = ("getMetadataList:" + data.toString());
                                                                                       sendHttpResult(result, data);

                                                                                   }
                                                                                   @Override
                                                                                   public void onError(int code, String message) {
                                                                                       sendHttpError(result, code, message);
                                                                                   }
                                                                               }
            );
        }else if(call.method.equals("getMetadataAlbumList")){
            // Dart supplies only the category id. The other two parameters are fixed on this side
            // and cannot be changed from the channel.
            Integer category_id = call.argument("category_id");
            Map<String, String> params = new HashMap<>();
            // A constant "1" is always sent as "calc_dimension", whatever the caller wants.
            params.put("calc_dimension", "1");
// 一级标签id
            params.put("category_id", category_id + "");
            // A fixed metadata attribute filter is always sent, so every call to this branch
            // queries with the same attribute and varies only by category.
            params.put("metadata_attributes", "97:穿越");
// 获取元数据专辑列表
            CommonRequest.getMetadataAlbumList(params,  new IDataCallBack<AlbumList>() {
                                                                                       @Override
                                                                                       public void onSuccess(@Nullable final AlbumList data) {
                                                                                           String logMessage = ("getMetadataAlbumList:" + data.toString());
                                                                                           sendHttpResult(result, data);

                                                                                       }
                                                                                       @Override
                                                                                       public void onError(int code, String message) {
                                                                                           sendHttpError(result, code, message);
                                                                                       }
                                                                                   }
            );
        }else if(call.method.equals("getColdbootGenres")){
            // No parameters; the genre list from the SDK is relayed unchanged.
            Map<String, String> params = new HashMap<>();

            CommonRequest.getColdbootGenres(params, new IDataCallBack<GenreList>() {
                @Override
                public void onSuccess(@Nullable final GenreList data) {
                    String logMessage = ("getColdbootGenres:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getRankRadios")){
            // The number of radios wanted is the only input, converted to text; a missing value
            // sends "null".
            Integer radio_count = call.argument("radio_count");
            Map<String, String> params = new HashMap<>();
// 返回的电台数量
            params.put("radio_count",  radio_count + "");
            CommonRequest.getRankRadios(params, new IDataCallBack<RadioList>() {
                @Override
                public void onSuccess(@Nullable final RadioList data) {
                    String logMessage = ("getRankRadios:" + data.toString());
                    // Ranked radios are also handed to `XMLYSave`, so they take part in the same
                    // last-call-wins hand-over as the other radio listings.
                    XMLYSave.getInstants().setRadios(data.getRadios());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getBatch")){
            // The Dart argument is named "album_ids" but is sent under the "ids" key, with no
            // conversion, so a missing value stays null.
            String  album_ids = call.argument("album_ids");
            Map<String, String> params = new HashMap<>();
// 需要包含的专辑id
            params.put("ids", album_ids);
// 批量获取专辑信息
            CommonRequest.getBatch(params, new IDataCallBack<BatchAlbumList>() {
                @Override
                public void onSuccess(@Nullable final BatchAlbumList data) {
                    String logMessage = ("getBatch:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getBatchTracks")){
            // The Dart argument "tracks_ids" is sent under the SDK key "ids", unconverted.
            String tracks_ids = call.argument("tracks_ids");
            Map<String, String> params = new HashMap<>();
// 需要包含的声音id
            params.put("ids", tracks_ids);
// 批量获取声音信息
            CommonRequest.getBatchTracks(params, new IDataCallBack<BatchTrackList>() {
                @Override
                public void onSuccess(@Nullable final BatchTrackList data) {
                    String logMessage = ("getBatchTracks:" + data.toString());
                    // A batch lookup replaces the `XMLYSave` track list with `setTracks` instead
                    // of appending, unlike pages after the first in "getTracks".
                    XMLYSave.getInstants().setTracks(data.getTracks());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSearchedAlbums")){
            // The four search branches share one pattern: "q" goes in unchanged (a missing query
            // stays null) while "page" is turned into text.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("q", q);
// 搜索专辑
            CommonRequest.getSearchedAlbums(param, new IDataCallBack<SearchAlbumList>() {
                @Override
                public void onSuccess(@Nullable final SearchAlbumList data) {
                    String logMessage = ("getSearchedAlbums:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getHotWords")){
            // "top" is converted with "" + top, so for example 10 becomes "10" and a missing value
            // becomes "null".
            Map<String, String> param = new HashMap<String, String>();
            Integer top = call.argument("top");
            param.put("top", "" + top);
// 获取热门关键词
            CommonRequest.getHotWords(param, new IDataCallBack<HotWordList>() {
                @Override
                public void onSuccess(@Nullable final HotWordList data) {
                    String logMessage = ("getHotWords:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSuggestWord")){
            // Only the raw query text is sent; a null query is stored as a null map value.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            param.put("q", q);
// 获取联想关键词
            CommonRequest.getSuggestWord(param, new IDataCallBack<SuggestWords>() {
                @Override
                public void onSuccess(@Nullable final SuggestWords data) {
                    String logMessage = ("getSuggestWord:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSearchedRadios")){
            // Searched radios are not handed to `XMLYSave`, unlike the other radio-returning
            // branches, so a search leaves what `XMLYSave` was last given unchanged.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", "" + page);
            param.put("q", q);
// 搜索电台
            CommonRequest.getSearchedRadios(param, new IDataCallBack<RadioList>() {
                @Override
                public void onSuccess(@Nullable final RadioList data) {
                    String logMessage = ("getSearchedRadios:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSearchedTracks")){
            // Same shape as the album and radio searches, with the track search model as the
            // reply.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("q", q);
// 搜索声音
            CommonRequest.getSearchedTracks(param, new IDataCallBack<SearchTrackList>() {
                @Override
                public void onSuccess(@Nullable final SearchTrackList data) {
                    String logMessage = ("getSearchedTracks:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("getSearchAll")){
            // Combined search across kinds; the reply is the SDK's aggregate model serialised
            // whole.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("q", q);
// 综合搜索
            CommonRequest.getSearchAll(param, new IDataCallBack<SearchAll>() {
                @Override
                public void onSuccess(@Nullable final SearchAll data) {
                    String logMessage = ("getSearchAll:" + data.toString());
                    sendHttpResult(result, data);

                }
                @Override
                public void onError(int code, String message) {
                    sendHttpError(result, code, message);
                }
            });
        }else if(call.method.equals("get_operation_categories")){
            // From here on, branches call the SDK's generic request methods with an explicit
            // endpoint instead of a typed helper. That is why each one supplies its own response
            // parser.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("q", q);
            // The raw GET takes the endpoint, a parameter map, the data callback and a parser. The
            // parser runs first on the response body, and its result is what `onSuccess` hands to
            // `sendHttpResult`.
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/categories", null,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_categories:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
                    );
        }else if(call.method.equals("album_browse_records")){
        // The browse records string is forwarded unchanged under the same key; a missing value
        // stays null.
        Map<String, String> param = new HashMap<String, String>();
            String browseRecords = call.argument("browse_records");
            param.put("browse_records", browseRecords);
            // The only POST among these branches. It uses the same callback and parser pair as the
            // raw GETs, so its reply has the same `{data, code}` shape.
            CommonRequest.basePostRequest("https://api.ximalaya.com/openapi-collector-app/album_browse_records", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("album_browse_records:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_assisted_sleep_topics")){
            // The reply goes through the same `XMLYOperation` wrapper as the operation-category
            // branch.
            Map<String, String> param = new HashMap<String, String>();
            String q = call.argument("q");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("q", q);
            // Same raw GET pattern as "get_operation_categories", aimed at the assisted sleep
            // topics endpoint.
            CommonRequest.baseGetRequest("https://api.ximalaya.com/assisted_sleep/topics", null,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("baseGetRequest:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_assisted_sleep_cards")){
            Map<String, String> param = new HashMap<String, String>();
            String topic_id = call.argument("topic_id");
            // `topic_id` is read as a String and still goes through + "", so a missing id is sent
            // as "null" in the query.
            param.put("topic_id", topic_id + "");
            // This map is passed to the GET, so "topic_id" is sent with the request.
            CommonRequest.baseGetRequest("https://api.ximalaya.com/assisted_sleep/cards", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("baseGetRequest:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_operation_columns")){
            // `id` goes in unconverted while `page` is turned into text, so a missing id stays
            // null and a missing page becomes "null".
            Map<String, String> param = new HashMap<String, String>();
            String id = call.argument("id");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("id", id);
            // Same parser and reply handling as the other raw GETs; only the endpoint and
            // parameters differ.
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/columns", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_columns:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_operation_browse_column_content")){

            // Column content takes the column id and page from Dart. The ordering parameters below
            // are fixed here.
            Map<String, String> param = new HashMap<String, String>();
            String id = call.argument("id");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("id", id);
            // Results are always requested by play count in descending order; Dart cannot choose
            // another ordering through this branch.
            param.put("sort_by", "play_count");
            param.put("sort", "desc");
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/browse_column_content", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_browse_column_content:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_operation_developer_columns")){

            // The three developer branches below read the Dart argument "id" but send it under
            // "operation_category_id", with the page as text.
            Map<String, String> param = new HashMap<String, String>();
            String id = call.argument("id");
            Integer page = call.argument("page");
            param.put("page", page + "");
            // The key differs from the Dart argument name, so the Dart side passes the category id
            // as "id" for these calls.
            param.put("operation_category_id", id);
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/developer_columns", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_developer_columns:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_developer_collected_albums")){

            // Same parameters and key mapping as "get_operation_developer_columns", sent to the
            // developer collected albums endpoint.
            Map<String, String> param = new HashMap<String, String>();
            String id = call.argument("id");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("operation_category_id", id);
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/developer_collected_albums", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_developer_columns:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {

                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else if(call.method.equals("get_operation_developer_banners")){

            // Same parameters and key mapping as the other developer branches, sent to the
            // developer banners endpoint.
            Map<String, String> param = new HashMap<String, String>();
            String id = call.argument("id");
            Integer page = call.argument("page");
            param.put("page", page + "");
            param.put("operation_category_id", id);
            // The banner reply is wrapped in `XMLYOperation` and serialised by `sendHttpResult`
            // like the other raw GET replies.
            CommonRequest.baseGetRequest("https://api.ximalaya.com/operation/developer_banners", param,
                    new IDataCallBack<XMLYOperation>() {
                        @Override
                        public void onSuccess(@Nullable final XMLYOperation data) {
                            String logMessage = ("get_operation_developer_banners:" + data.toString());
                            sendHttpResult(result, data);

                        }
                        @Override
                        public void onError(int code, String message) {
                            sendHttpError(result, code, message);
                        }
                    }, new BaseRequest.IRequestCallBack<XMLYOperation>() {
                        @Nullable
                        @Override
                        public XMLYOperation success(String s) throws Exception {
                            return new XMLYOperation(s);
                        }
                    }
            );
        }else {
            // Any method name not matched above gets the channel's not-implemented reply instead
            // of the `{data, code}` map.
            result.notImplemented();
        }
    }
}
