// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a cold-boot genre.
package com.ximalaya.ting.android.opensdk.model.coldboot;

import com.google.gson.annotations.SerializedName;

public class Genre {

    private long id;
    @SerializedName("genre_name")
    private String genreName;
}
