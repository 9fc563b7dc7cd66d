// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a tag.
package com.ximalaya.ting.android.opensdk.model.tag;

import com.google.gson.annotations.SerializedName;

public class Tag {

    @SerializedName("tag_name")
    private String tagName;
}
