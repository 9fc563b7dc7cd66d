// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a province.
package com.ximalaya.ting.android.opensdk.model.live.provinces;

import com.google.gson.annotations.SerializedName;

public class Province {

    @SerializedName("province_code")
    private long provinceCode;
    @SerializedName("province_name")
    private String provinceName;
}
