// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: albums fetched by ids.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class BatchAlbumList {

    private List<Album> albums;
}
