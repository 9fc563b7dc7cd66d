// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a metadata entry.
package com.ximalaya.ting.android.opensdk.model.metadata;

import com.google.gson.annotations.SerializedName;

public class MetaData {

    private long id;
    @SerializedName("display_name")
    private String displayName;
}
