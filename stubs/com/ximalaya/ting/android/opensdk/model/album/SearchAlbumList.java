// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: albums found by a search.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class SearchAlbumList {

    private List<Album> albums;
}
