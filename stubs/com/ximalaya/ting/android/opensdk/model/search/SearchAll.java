// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: what a search found, by kind.
package com.ximalaya.ting.android.opensdk.model.search;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class SearchAll {

    private List<Album> albums;
    private List<Track> tracks;
    private List<Radio> radios;
}
