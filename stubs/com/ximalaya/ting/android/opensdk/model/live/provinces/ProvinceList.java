// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the provinces.
package com.ximalaya.ting.android.opensdk.model.live.provinces;

import java.util.List;

public class ProvinceList {

    private List<Province> provinces;
}
