// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the cities of a province.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class CityList {

    private List<City> cities;
}
