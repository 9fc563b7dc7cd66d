// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: an album in a list.
package com.ximalaya.ting.android.opensdk.model.album;

import com.google.gson.annotations.SerializedName;

public class Album {

    private long id;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
}
