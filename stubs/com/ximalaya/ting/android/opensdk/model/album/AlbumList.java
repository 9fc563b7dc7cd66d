// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a list of albums.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class AlbumList {

    private List<Album> albums;
}
