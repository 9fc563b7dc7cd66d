// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: tracks fetched by ids.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class BatchTrackList {

    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}
