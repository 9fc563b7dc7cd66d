// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a city.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("city_code")
    private long cityCode;
    @SerializedName("city_name")
    private String cityName;
}
