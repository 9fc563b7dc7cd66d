/*
 * Process-wide holder, shared through the eagerly created instance from getInstants, for the
 * current track, radio and schedule lists and a radio play index. The lists stay null and the
 * index stays 0 until they are set. Setters keep the caller's list reference as is, so later
 * changes to that list show through the getters. No access is synchronized.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin;

import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class XMLYSave {

    private static XMLYSave instants = new XMLYSave();

    public static XMLYSave getInstants() {
        return instants;
    }

    private int radiosPlayIndex;

    private List<Track> tracks;
    private List<Radio> radios;

    private List<Schedule> schedules;

    public int getRadiosPlayIndex() {
        return radiosPlayIndex;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public List<Radio> getRadios() {
        return radios;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    public void setRadiosPlayIndex(int radiosPlayIndex) {
        this.radiosPlayIndex = radiosPlayIndex;
    }
}
