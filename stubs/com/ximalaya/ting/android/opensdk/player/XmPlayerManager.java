// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a plain player
// with no audio. It keeps a list, an index, a play type and a status, and calls the status
// listeners as a player's service would (switch, start, pause, progress): later, on the main
// looper, in order, one callback a turn, each only after the previous one has run.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

public class XmPlayerManager {

    /** getCurrPlayType: a track list (playList), a schedule list (playSchedule), one radio (playActivityRadio). */
    public static final int PLAY_TYPE_TRACK = 0;
    public static final int PLAY_TYPE_SCHEDULE = 2;
    public static final int PLAY_TYPE_RADIO = 3;

    /** getPlayerStatus. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_STARTED = 1;
    public static final int STATE_PAUSED = 2;

    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<IConnectListener> connectListeners = new ArrayList<>();
    private final List<IXmPlayerStatusListener> statusListeners = new ArrayList<>();
    private final List<IXmAdsStatusListener> adsListeners = new ArrayList<>();
    private final Queue<Consumer<IXmPlayerStatusListener>> reports = new ArrayDeque<>();
    private boolean reporting;
    private List<? extends PlayableModel> playList = Collections.emptyList();
    private int index;
    private int playType = PLAY_TYPE_TRACK;
    private int status = STATE_IDLE;
    private int position;
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private Notification notification;
    private int notificationId;
    private XmDownloadManager commonBusinessHandle;

    /**
     * The context is ignored here, while the real manager uses it to reach its player service.
     */
    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
        }
        return instance;
    }

    /** Drops the player; the next getInstance makes a new one. */
    public static synchronized void release() {
        instance = null;
    }

    /**
     * Both values are only stored and no notification is ever shown, while the real player shows
     * this notification for its foreground playback service.
     */
    public void init(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    /** The player "service" connects at once: each listener hears onConnected on the main looper. */
    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
        mainHandler.post(() -> {
            if (connectListeners.contains(listener)) {
                listener.onConnected();
            }
        });
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    /**
     * Listeners added here are never called, because this stub plays no ads; the real player
     * reports its sound-ad steps to them.
     */
    public void addAdsStatusListener(IXmAdsStatusListener listener) {
        adsListeners.add(listener);
    }

    public void setCommonBusinessHandle(XmDownloadManager handle) {
        this.commonBusinessHandle = handle;
    }

    /**
     * The mode is stored but nothing reads it: hasNextSound and playNext always step forward
     * through the list, with no wrap or shuffle, unlike a real player, which follows loop and
     * random modes.
     */
    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        this.playMode = mode;
    }

    public void playList(List<Track> tracks, int startIndex) {
        start(tracks, startIndex, PLAY_TYPE_TRACK);
    }

    public void playSchedule(List<Schedule> schedules, int startIndex) {
        start(schedules, startIndex, PLAY_TYPE_SCHEDULE);
    }

    public void playActivityRadio(Radio radio) {
        start(Collections.singletonList(radio), 0, PLAY_TYPE_RADIO);
    }

    public void play() {
        if (getCurrSound() != null) {
            status = STATE_STARTED;
            report(IXmPlayerStatusListener::onPlayStart);
        }
    }

    public void pause() {
        if (status == STATE_STARTED) {
            status = STATE_PAUSED;
            report(IXmPlayerStatusListener::onPlayPause);
        }
    }

    public boolean hasPreSound() {
        return index > 0 && index < playList.size();
    }

    public boolean hasNextSound() {
        return index + 1 < playList.size();
    }

    public void playPre() {
        if (hasPreSound()) {
            switchTo(index - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            switchTo(index + 1);
        }
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public int getPlayerStatus() {
        return status;
    }

    public int getCurrPlayType() {
        return playType;
    }

    /** Moves to percent (0..1) of the current sound and reports the new position. */
    public void seekToByPercent(float percent) {
        if (getCurrSound() == null) {
            return;
        }
        int duration = duration();
        int newPosition = (int) (duration * Math.max(0f, Math.min(1f, percent)));
        position = newPosition;
        // onPlayProgress is sent only on a seek, and position never advances by itself, while a
        // real player reports progress all through playback.
        report(listener -> listener.onPlayProgress(newPosition, duration));
    }

    private void start(List<? extends PlayableModel> sounds, int startIndex, int type) {
        PlayableModel last = getCurrSound();
        playList = sounds == null ? Collections.emptyList() : sounds;
        playType = type;
        index = -1;
        switchTo(startIndex, last);
    }

    private void switchTo(int newIndex) {
        switchTo(newIndex, getCurrSound());
    }

    private void switchTo(int newIndex, PlayableModel last) {
        index = newIndex;
        position = 0;
        PlayableModel current = getCurrSound();
        if (current == null) {
            status = STATE_IDLE;
            return;
        }
        report(listener -> listener.onSoundSwitch(last, current));
        // As with a real player, playback starts once the new sound is ready: a later main-looper turn.
        mainHandler.post(this::play);
    }

    /** A track's duration comes from its "duration" (seconds); live sounds have none. */
    private int duration() {
        PlayableModel current = getCurrSound();
        return current instanceof Track ? ((Track) current).getDuration() * 1000 : 0;
    }

    /** Queues a callback; the first one of an idle queue goes out on the next main-looper turn. */
    private void report(Consumer<IXmPlayerStatusListener> callback) {
        reports.add(callback);
        if (!reporting) {
            reporting = true;
            mainHandler.post(this::reportNext);
        }
    }

    /** Calls the listeners with one queued callback, then posts the next: what it sends goes first. */
    private void reportNext() {
        Consumer<IXmPlayerStatusListener> callback = reports.poll();
        if (callback == null) {
            reporting = false;
            return;
        }
        for (IXmPlayerStatusListener listener : new ArrayList<>(statusListeners)) {
            callback.accept(listener);
        }
        mainHandler.post(this::reportNext);
    }
}
