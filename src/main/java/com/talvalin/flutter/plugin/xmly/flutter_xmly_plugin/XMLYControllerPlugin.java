/*
 * Bridges a Flutter method channel to the imported audio SDK's player manager, turning named calls
 * such as play, pause, skip, seek and state queries into player operations. The player is set up
 * either by an explicit "initPlayerManager" call or, on the first other call, lazily inside
 * onMethodCall. After that the same status and ads listeners stay attached. Player events come
 * back through the status listener and leave as ordered Android broadcasts with action
 * "xmly_play_broadcastreceiver", not through the channel. Track lists, radio lists and the current
 * radio index live in the XMLYSave store, shared between calls.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.advertis.Advertis;
import com.ximalaya.ting.android.opensdk.model.advertis.AdvertisList;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioListById;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.live.schedule.ScheduleList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.ximalaya.ting.android.opensdk.util.Logger;
import com.ximalaya.ting.android.opensdk.util.NetworkType;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.http.RequestParams;
import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance is created per registration and holds the context, player manager and init flag for
 * every call made on the channel.
 */
public class XMLYControllerPlugin implements MethodChannel.MethodCallHandler {

    private Context mContext;
    /**
     * Serialises SDK models into JSON strings for channel replies, so Dart receives text rather
     * than the model objects.
     */
    public Gson gson = new Gson();

    /**
     * Channel name the Dart side must use for its MethodChannel to reach this handler.
     */
    public static final String CHANNEL = "ximalaya_controller";
    private static final String TAG = XMLYControllerPlugin.class.getSimpleName();

    // 播放状态
    private static final int PLAY_PRE = 1;
    /**
     * Each status code is sent as the "playStatus" extra of a broadcast; PLAY_ING marks both
     * progress updates and sound switches.
     */
    private static final int PLAY_START = 2;
    private static final int PLAY_ING = 3;
    private static final int PLAY_PAUSE = 4;
    private static final int PLAY_STOP = 5;
    private static final int PLAY_OMPLETE = 6;
    private static final int PLAY_Prepared = 7;
    private static final int PLAY_Switch = 8;

    /**
     * Buffering codes start at 101 so they cannot collide with the playback codes 1 to 8 in the
     * same "playStatus" extra.
     */
    private static final int PLAY_BUF_START = 101;
    private static final int PLAY_BUF_STOP = 102;
    private static final int PLAY_BUF_PROGRESS = 103;


    // 喜马拉雅播放器
    public boolean hasInit = false;//是否初始化
    /**
     * Set during initialisation in onMethodCall and null until then; several branches call it
     * without a null check, so they rely on the lazy init having run first.
     */
    private XmPlayerManager mPlayerManager;


    /**
     * Maps each player callback to a broadcast: state changes go through sendBradCast with just a
     * status code, while progress and switches go through sendToNative with the current sound's
     * details.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            Log.d(TAG, "onPlayStart");
            sendBradCast(PLAY_START);
        }

        @Override
        public void onPlayPause() {
            Log.d(TAG, "onPlayPause");
            sendBradCast(PLAY_PAUSE);
        }

        @Override
        public void onPlayStop() {
            Log.d(TAG, "onPlayStop");
            sendBradCast(PLAY_STOP);
        }

        @Override
        public void onSoundPlayComplete() {
            Log.d(TAG, "onSoundPlayComplete");
            Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
            sendBradCast(PLAY_OMPLETE);
        }

        @Override
        public void onSoundPrepared() {
            Log.d(TAG, "onSoundPrepared");
            sendBradCast(PLAY_Prepared);
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            Log.d(TAG, "onSoundSwitch index:" + curModel);
            // Position and duration are sent as 0 so receivers get the new sound's title and ids
            // straight away, before the first progress callback arrives.
            sendToNative(0, 0, PLAY_ING);
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            Log.d(TAG, "XmPlayerException = onError " + exception.getMessage() + "   "
                    + XmPlayerManager.getInstance(mContext).isPlaying());
            System.out.println("MainFragmentActivity.onError" + "   " + exception);
            // A toast is shown only when there is no network; the error is logged in every case.
            if (!NetworkType.isConnectTONetWork(mContext)) {
                Toast.makeText(mContext, "没有网络导致停止播放", Toast.LENGTH_SHORT).show();
            }
            // Returns false in every case, whatever the error.
            return false;
        }

        @Override
        public void onBufferProgress(int po) {
            System.out.println("MainFragmentActivity.onBufferProgress" + "   " + po);
            // Only the buffering status code is broadcast; the percentage in po is printed but not
            // put in the intent.
            sendBradCast(PLAY_BUF_PROGRESS);
        }

        @Override
        public void onBufferingStart() {
            Log.d(TAG, "onBufferingStart" + "   "
                    + XmPlayerManager.getInstance(mContext).isPlaying());
            sendBradCast(PLAY_BUF_START);
        }

        @Override
        public void onBufferingStop() {
            Log.d(TAG, "onBufferingStop");
            sendBradCast(PLAY_BUF_STOP);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            // Fires repeatedly during playback, so each tick produces one broadcast carrying
            // position, duration and the full metadata of the current sound.
            sendToNative(currPos, duration, PLAY_ING);

        }


        private void updateButtonStatus() {
        }
    };

    /**
     * Ads callbacks are only logged; nothing is broadcast and no playback state changes here.
     */
    private IXmAdsStatusListener mAdsListener = new IXmAdsStatusListener() {
        @Override
        public void onStartGetAdsInfo() {
            Log.d(TAG, "onStartGetAdsInfo");
        }

        @Override
        public void onGetAdsInfo(AdvertisList advertisList) {
        }

        @Override
        public void onStartPlayAds(Advertis ad, int position) {
            Log.d(TAG, "onStartPlayAds, Ad:" + ad.getName() + ", pos:" + position);
        }

        @Override
        public void onCompletePlayAds() {
            Log.d(TAG, "onCompletePlayAds");
        }

        @Override
        public void onError(int what, int extra) {
            Log.d(TAG, "onError what:" + what + ", extra:" + extra);
        }

        @Override
        public void onAdsStartBuffering() {
            Log.d(TAG, "onAdsStartBuffering=====");
        }

        @Override
        public void onAdsStopBuffering() {
            Log.d(TAG, "onAdsStopBuffering=====");
        }
    };

    /**
     * Passed to the download manager builder during initPlayerManager; each stage of a download
     * request is only written to the SDK logger.
     */
    private RequestTracker requestTracker = new RequestTracker() {

        @Override
        public void onWaiting(RequestParams params) {
            Logger.log("TingApplication : onWaiting " + params);
        }

        @Override
        public void onStart(RequestParams params) {
            Logger.log("TingApplication : onStart " + params);
        }

        @Override
        public void onRequestCreated(UriRequest request) {
            Logger.log("TingApplication : onRequestCreated " + request);
        }

        @Override
        public void onSuccess(UriRequest request, Object result) {
            Logger.log("TingApplication : onSuccess " + request + "   result = " + result);
        }

        @Override
        public void onRemoved(UriRequest request) {
            Logger.log("TingApplication : onRemoved " + request);
        }

        public void onCancelled(UriRequest request) {
            Logger.log("TingApplication : onCanclelled " + request);
        }

        @Override
        public void onError(UriRequest request, Throwable ex, boolean isCallbackError) {
            Logger.log("TingApplication : onError " + request + "   ex = " + ex
                    + "   isCallbackError = " + isCallbackError);
        }

        @Override
        public void onFinished(UriRequest request) {
            Logger.log("TingApplication : onFinished " + request);
        }
    };


    /**
     * The context is kept for toasts, broadcasts, the notification and the SDK singletons;
     * register passes the application context.
     */
    public XMLYControllerPlugin(Context context) {
        this.mContext = context;
    }

    /**
     * Wires a new channel on the engine's Dart executor to a fresh handler; calling it twice would
     * replace the handler with a second instance whose init flag starts false.
     */
    public static void register(@NonNull FlutterPlugin.FlutterPluginBinding binding){
        MethodChannel channel = new MethodChannel(binding.getFlutterEngine().getDartExecutor(), CHANNEL);
        channel.setMethodCallHandler(new XMLYControllerPlugin(binding.getApplicationContext()));
    }

    /**
     * 发送播放状态广播
     *
     * @param status 播放状态
     */
    private void sendBradCast(int status) {
        // The status extra is always present, while "XMLYplayStatus" is added only once the player
        // manager exists, so receivers must allow for it to be missing.
        Intent intent = new Intent();
        intent.setAction("xmly_play_broadcastreceiver");
        intent.putExtra("playStatus", status);
        if (mPlayerManager != null) {
            int lastPlayStatus = mPlayerManager.getPlayerStatus();
            intent.putExtra("XMLYplayStatus", lastPlayStatus);
        }
        // Sent as an ordered broadcast with no required permission, so any receiver registered for
        // the action gets it in priority order.
        mContext.sendOrderedBroadcast(intent, null);
    }

    /**
     * Wraps a model as a map: with a model, "code" is 0 and "data" holds its Gson JSON; with null,
     * "code" is 600 and there is no "data" key.
     */
    private void sendHttpResult(MethodChannel.Result result, Object model) {
        Map<String, Object> map = new HashMap<>();
        if (model != null) {
            map.put("data", gson.toJson(model));
            map.put("code", 0);
            result.success(map);
        } else {
            // No "data" entry is added here, so Dart must check "code" before reading it.
            map.put("code", 600);
            result.success(map);
        }
    }

    /**
     * 处理播放信息并通过广播发送
     *
     * @param currPos  播放进度
     * @param duration 总的时长
     * @param status   播放状态
     **/
    private void sendToNative(int currPos, int duration, int status) {

        // Reads mPlayerManager without a null check, so this runs only from player callbacks,
        // which are attached after the manager is assigned.
        PlayableModel playableModel = mPlayerManager.getCurrSound();
        // With no current sound nothing is broadcast at all, not even the position.
        if (playableModel == null) return;
        Intent intent = new Intent();
        intent.setAction("xmly_play_broadcastreceiver");
        intent.putExtra("currPos", currPos);
        intent.putExtra("duration", duration);
        intent.putExtra("playStatus", status);

        String name = "";
        String albumId = "";
        String audioId = "";
        String radioId = "";
        // The playType extra tells receivers which branch ran: 2 for a track, 3 for a schedule, 1
        // for a radio; any other model gets no playType or coverUrl extra.
        if (playableModel instanceof Track) {
            Track track = (Track) playableModel;
            name = track.getTrackTitle();
            String coverUrl = "";
            if (track.getAlbum() != null) {
                // Concatenating onto the empty string turns the numeric album id into text, so an
                // album id of 123 is sent as "123"; without an album it stays "".
                albumId = albumId + track.getAlbum().getAlbumId();
                coverUrl = track.getAlbum().getCoverUrlLarge();
            }
            audioId = String.valueOf(track.getDataId());
            intent.putExtra("coverUrl", coverUrl);
            // For tracks the cover comes from the album's large cover, not from the track itself
            // as in the isPlaying reply.
            intent.putExtra("playType", 2);

        } else if (playableModel instanceof Schedule) {
            Schedule model = (Schedule) playableModel;
            // Schedules and radios fill radio_id with their data id and leave album_id and
            // track_id as "".
            radioId = "" + model.getDataId();
            name = model.getRelatedProgram().getProgramName();
            intent.putExtra("coverUrl", "");
            intent.putExtra("playType", 3);
        } else if (playableModel instanceof Radio) {
            Radio model = (Radio) playableModel;
            radioId = "" + model.getDataId();
            name = model.getRadioName();
            intent.putExtra("coverUrl", model.getCoverUrlLarge());
            intent.putExtra("playType", 1);
        }
        intent.putExtra("title", name);
        intent.putExtra("album_id", albumId);
        intent.putExtra("track_id", audioId);
        intent.putExtra("radio_id", radioId);
        // All four id and title extras are always strings, defaulting to "" when the branch does
        // not set them.
        mContext.sendOrderedBroadcast(intent, null);
    }

    /**
     * Detaches the status listener, then releases the player and request singletons; a later call
     * would need init again, but hasInit is not reset here.
     */
    public void onDestroy() {
        if (mPlayerManager != null) {
            mPlayerManager.removePlayerStatusListener(mPlayerStatusListener);
        }
        XmPlayerManager.release();
        CommonRequest.release();
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Any method except initPlayerManager triggers a one-time lazy init, so controls work even
        // if Dart never called initPlayerManager; that path skips the download setup and the
        // connect callback.
        if (!hasInit && !call.method.equals("initPlayerManager")) {
            Notification notification = XmNotificationCreater.getInstanse(mContext).initNotification(mContext, XMLYControllerPlugin.class);
            mPlayerManager = XmPlayerManager.getInstance(mContext);
            // The int cast keeps only the low 32 bits of the millisecond clock, so the value can
            // be negative; both init paths pass it the same way.
            mPlayerManager.init((int) System.currentTimeMillis(), notification);
            mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
            mPlayerManager.addAdsStatusListener(mAdsListener);
            hasInit = true;

        }

        // Each initPlayerManager call runs the full setup again, even when hasInit is already
        // true, adding the status and ads listeners again.
        if (call.method.equals("initPlayerManager")) {
            String downDir = "";
            // The download directory is the app's external "mp3" folder; if external storage is
            // unavailable the path stays "".
            File downFile = mContext.getExternalFilesDir("mp3");
            if (downFile != null) {
                downDir = downFile.getAbsolutePath();
            }
            //下载
            if (mContext instanceof Application) {

                // The download manager is configured only when the context is an Application,
                // through the builder returned by a, with l called last after all the settings.
                XmDownloadManager.Builder downloadManager = XmDownloadManager.a((Application) mContext);
                downloadManager.n(3);
                downloadManager.p(Long.MAX_VALUE);
                downloadManager.k(15000);
                downloadManager.r(15000);
                downloadManager.m(false);
                downloadManager.o(3);
                downloadManager.q(1000);
                downloadManager.s(requestTracker);
                downloadManager.t(downDir);
                downloadManager.l();
            }

            // The same player singleton the lazy path uses; it is fetched again here so this path
            // works whether or not lazy init already ran.
            mPlayerManager = XmPlayerManager.getInstance(mContext);
            Notification notification = XmNotificationCreater.getInstanse(mContext).initNotification(mContext, XMLYControllerPlugin.class);
            mPlayerManager.init((int) System.currentTimeMillis(), notification);
            hasInit = true;

            mPlayerManager.addPlayerStatusListener(mPlayerStatusListener);
            mPlayerManager.addAdsStatusListener(mAdsListener);

            // The Dart future for initPlayerManager completes only when the player connects, not
            // when this method returns.
            mPlayerManager.addOnConnectedListerner(new XmPlayerManager.IConnectListener() {
                @Override
                public void onConnected() {
                    Log.d(TAG, "onConnected");
                    // The listener removes itself first so the reply below is sent only once; a
                    // second success on the same result would throw.
                    mPlayerManager.removeOnConnectedListerner(this);
                    mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_LIST);
                    // List play mode is set on each connect via this call, so a single-loop mode
                    // set earlier is replaced when initPlayerManager is called again.
                    result.success("success");

                }
            });
            // Hands the downloader's shared object returned by K to the player; this runs even
            // when the download builder above was skipped.
            XmPlayerManager.getInstance(mContext).setCommonBusinessHandle(XmDownloadManager.K());
        } else if (call.method.equals("setSingleLoop")) {
            // The mode is changed only when a manager exists, but the reply is success either way.
            if (mPlayerManager != null) {
                mPlayerManager.setPlayMode(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP);
            }
            result.success("success");
        } else if (call.method.equals("startPlay")) {

            // play_position defaults to 0 when Dart omits it, so the list starts at its first
            // item.
            Integer playPosition = call.argument("play_position");
            if (playPosition == null) playPosition = 0;
            // The list to play is whatever Dart side logic stored earlier in XMLYSave; this call
            // carries only the start index.
            List tracks = XMLYSave.getInstants().getTracks();
            // Pausing first stops the current sound before a new list is loaded.
            if (mPlayerManager.isPlaying()) {
                mPlayerManager.pause();
            }

            // With a null or empty stored list nothing plays, yet the call still returns success.
            if (tracks != null && !tracks.isEmpty()) {
                Log.d(TAG, "playIndex :" + tracks.size());
                Log.d(TAG, "play_position :" + playPosition);

                mPlayerManager.playList(tracks, playPosition);
            }
            result.success("success");
        } else if (call.method.equals("startPlayForRadio")) {
            // The radio id is sent as text under "ids"; a missing argument becomes the string
            // "null".
            String radio_id = call.argument("radio_id");
            Map<String, String> map = new HashMap<>();
            map.put("ids", "" + radio_id);
            CommonRequest.getRadiosByIds(map, new IDataCallBack<RadioListById>() {
                @Override
                public void onSuccess(RadioListById radioListById) {
                    if (radioListById != null) {
                        List<Radio> radios = radioListById.getRadios();
                        // Only the first radio of the reply is played, and the saved radio index
                        // is reset to 0 to match it.
                        if (radios != null && !radios.isEmpty() && mPlayerManager != null) {
                            mPlayerManager.playActivityRadio(radios.get(0));
                            XMLYSave.getInstants().setRadiosPlayIndex(0);
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "startPlayForRadio getRadiosByIds onError... ... i:" + i + ",s:" + s);
                }
            });
            // The reply is sent before the radio request finishes, so success only means the
            // request was started; failures are only logged.
            result.success("success");
        } else if (call.method.equals("startPlaySchedule")) {

            String radio_id = call.argument("radio_id");
            // startIndex is passed to playSchedule unchanged inside the callback, so it selects
            // the starting entry of the fetched schedule list.
            Integer startIndex = call.argument("startIndex");
            Integer weekday = call.argument("weekday");
            Map<String, String> map = new HashMap<>();
            map.put("radio_id", "" + radio_id);
            // A negative weekday leaves the key out, so the request is made without a weekday
            // filter.
            if (weekday >= 0) {
                map.put("weekday", "" + weekday);
            }
            Log.d(TAG, "startPlaySchedule radio_id:" + radio_id + ",startIndex:" + startIndex + ",weekday" + weekday);
            CommonRequest.getSchedules(map, new IDataCallBack<ScheduleList>() {

                @Override
                public void onSuccess(ScheduleList scheduleList) {

                    if (scheduleList != null) {
                        Log.d(TAG, "startPlaySchedule:" + scheduleList.toString());

                        List<Schedule> schedules = scheduleList.getmScheduleList();
                        if (schedules != null && !schedules.isEmpty()) {

                            Log.d(TAG, "startPlaySchedule:" + schedules.size());
                            // Playback starts only when the fetched list is non-empty; an empty or
                            // failed fetch leaves the current sound playing.
                            mPlayerManager.playSchedule(schedules, startIndex);
                        }
                    }
                }

                @Override
                public void onError(int i, String s) {
                    Log.d(TAG, "startPlaySchedule getSchedules onError... ... i:" + i + ",s:" + s);

                }
            });
            // As with radios, success here means the schedule request was started, not that
            // playback began.
            result.success("success");
        } else if (call.method.equals("pauseOrplay")) {
            // A single toggle: a playing sound is paused, and anything else, including a paused or
            // stopped sound, gets play.
            if (mPlayerManager.isPlaying()) {
                mPlayerManager.pause();
            } else {
                mPlayerManager.play();
            }
            result.success("success");
        } else if (call.method.equals("pause")) {
            if (mPlayerManager.isPlaying()) {
                mPlayerManager.pause();
            }
            result.success("success");
        } else if (call.method.equals("playPre")) {

            int curPlayType = mPlayerManager.getCurrPlayType();
            // 3: stepping through the saved radio list
            if (curPlayType == 3) {

                int radiosPlayIndex = XMLYSave.getInstants().getRadiosPlayIndex() - 1;
                List<Radio> mRadios = XMLYSave.getInstants().getRadios();
                // The new index is accepted in 0..size-1, saved, and that radio is played. With 5
                // radios and a saved index of 1, it becomes 0 and the first radio plays. With a
                // saved index of 0, it would become -1, which is rejected with a toast.
                if (mRadios != null && !mRadios.isEmpty() && radiosPlayIndex >= 0 && radiosPlayIndex < mRadios.size()) {
                    XMLYSave.getInstants().setRadiosPlayIndex(radiosPlayIndex);
                    mPlayerManager.playActivityRadio(mRadios.get(radiosPlayIndex));
                } else {
                    Toast.makeText(mContext, "前面没有播放啦，换一个频道吧", Toast.LENGTH_SHORT).show();
                }


            } else {
                // For tracks and schedules the player's own list decides whether a previous item
                // exists; at the start a toast is shown and nothing changes.
                if (mPlayerManager.hasPreSound()) {
                    mPlayerManager.playPre();
                } else {
                    Toast.makeText(mContext, "已经是第一个播放位置了哟～", Toast.LENGTH_SHORT).show();
                }
            }
            result.success("success");

        } else if (call.method.equals("playNext")) {
            int curPlayType = mPlayerManager.getCurrPlayType();
            // 3: stepping through the saved radio list
            if (curPlayType == 3) {
                int radiosPlayIndex = XMLYSave.getInstants().getRadiosPlayIndex() + 1;
                List<Radio> mRadios = XMLYSave.getInstants().getRadios();
                // With 5 radios and a saved index of 3, it becomes 4, is saved, and that radio is
                // played. With a saved index of 4, it would become 5, which is rejected with a
                // toast.
                if (mRadios != null && !mRadios.isEmpty() && radiosPlayIndex >= 0 && radiosPlayIndex < mRadios.size()) {
                    XMLYSave.getInstants().setRadiosPlayIndex(radiosPlayIndex);
                    mPlayerManager.playActivityRadio(mRadios.get(radiosPlayIndex));
                } else {
                    Toast.makeText(mContext, "后面没有播放啦，换一个频道吧", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Mirrors playPre: the player's list is used, and at the end a toast is shown
                // instead of wrapping around.
                if (mPlayerManager.hasNextSound()) {
                    mPlayerManager.playNext();
                } else {
                    Toast.makeText(mContext, "已经是最后播放位置了哟～", Toast.LENGTH_SHORT).show();
                }
            }
            result.success("success");


        } else if (call.method.equals("isPlaying")) {
            // Unlike getCurrSound, this reply always has an "isPlaying" key, false when the player
            // has not been created.
            Map<String, Object> map = new HashMap<>();

            // This branch checks for null, so it can be called safely before any init has assigned
            // the manager.
            if (mPlayerManager != null) {
                boolean isPlaying = mPlayerManager.isPlaying();
                map.put("isPlaying", isPlaying);
                PlayableModel playableModel = mPlayerManager.getCurrSound();
                Log.d(TAG, "isPlaying index:" + playableModel);
                if (playableModel != null) {

                    String title = null;
                    String coverUrl = null;
                    // Exactly one of json_track, json_schedule or json_radio is added, so Dart can
                    // tell the sound's kind by which key exists.
                    if (playableModel instanceof Track) {
                        Track track = (Track) playableModel;
                        title = track.getTrackTitle();
                        coverUrl = track.getCoverUrlLarge();
                        map.put("json_track", gson.toJson(track));
                    } else if (playableModel instanceof Schedule) {
                        Schedule model = (Schedule) playableModel;
                        title = model.getRelatedProgram().getProgramName();
                        coverUrl = model.getRelatedProgram().getBackPicUrl();
                        map.put("json_schedule", gson.toJson(model));
                    } else if (playableModel instanceof Radio) {
                        Radio model = (Radio) playableModel;
                        title = model.getRadioName();
                        coverUrl = model.getCoverUrlLarge();
                        map.put("json_radio", gson.toJson(model));
                    }
                    // If the sound is none of the three kinds, title and coverUrl are still put in
                    // the map, with null values.
                    map.put("title", title);
                    map.put("coverUrl", coverUrl);
                }
            } else {
                map.put("isPlaying", false);
            }
            result.success(map);

        } else if (call.method.equals("getCurrSound")) {
            // Unlike isPlaying this reply has no "isPlaying" key, and the manager is not
            // null-checked; lazy init above normally sets it.
            PlayableModel playableModel = mPlayerManager.getCurrSound();
            Log.d(TAG, "getCurrSound index:" + playableModel);
            // With no current sound the reply is an empty map.
            if (playableModel != null) {
                String title = null;
                String coverUrl = null;
                Map<String, Object> map = new HashMap<>();
                if (playableModel instanceof Track) {
                    Track track = (Track) playableModel;
                    title = track.getTrackTitle();
                    coverUrl = track.getCoverUrlLarge();
                    map.put("json_track", gson.toJson(track));
                } else if (playableModel instanceof Schedule) {
                    Schedule model = (Schedule) playableModel;
                    title = model.getRelatedProgram().getProgramName();
                    coverUrl = model.getRelatedProgram().getBackPicUrl();
                    map.put("json_schedule", gson.toJson(model));
                } else if (playableModel instanceof Radio) {
                    Radio model = (Radio) playableModel;
                    title = model.getRadioName();
                    coverUrl = model.getCoverUrlLarge();
                    map.put("json_radio", gson.toJson(model));
                }
                map.put("title", title);
                map.put("coverUrl", coverUrl);
                result.success(map);

            } else {
                result.success(new HashMap<>());
            }

        } else if (call.method.equals("seekTo")) {
            //播放进度调整
            if (mPlayerManager != null) {
                // The position arrives as a string, not a number, so Dart must send text such as
                // "0.5".
                String seekTo = call.argument("position");
                // A null or empty string skips the seek, but the call still replies success.
                if (!TextUtils.isEmpty(seekTo)) {
                    // Float.parseFloat throws NumberFormatException for non-numeric text, which
                    // would escape this handler before any reply is sent.
                    mPlayerManager.seekToByPercent(Float.parseFloat(seekTo));
                }

            }
            result.success("success");

        }else {
            // Any other method name is answered as not implemented, though the lazy init at the
            // top still ran for it.
            result.notImplemented();
        }

    }
}
