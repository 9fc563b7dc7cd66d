// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: hot tracks.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class TrackHotList {

    private List<Track> tracks;
}
