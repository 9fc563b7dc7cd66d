// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the ads of a sound.
package com.ximalaya.ting.android.opensdk.model.advertis;

import java.util.List;

public class AdvertisList {

    private List<Advertis> advertisList;
}
