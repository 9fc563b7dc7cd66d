// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: tracks found by a search.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

public class SearchTrackList {

    private List<Track> tracks;
}
