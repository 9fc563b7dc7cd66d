// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: an album category.
package com.ximalaya.ting.android.opensdk.model.category;

import com.google.gson.annotations.SerializedName;

public class Category {

    private long id;
    @SerializedName("category_name")
    private String categoryName;
}
