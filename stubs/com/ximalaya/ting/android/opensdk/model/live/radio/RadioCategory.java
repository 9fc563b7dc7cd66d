// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a radio category.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.google.gson.annotations.SerializedName;

public class RadioCategory {

    private long id;
    @SerializedName("radio_category_name")
    private String radioCategoryName;
}
