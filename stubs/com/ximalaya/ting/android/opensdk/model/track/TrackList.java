// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the tracks of an album.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackList {

    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
