// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a track as the server sends it.
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel {

    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    /** In seconds. */
    private int duration;
    private SubordinatedAlbum album;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }
}
