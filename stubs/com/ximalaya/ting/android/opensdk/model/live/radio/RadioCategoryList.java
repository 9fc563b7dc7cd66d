// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the radio categories.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioCategoryList {

    @SerializedName("radio_categories")
    private List<RadioCategory> radioCategories;
}
