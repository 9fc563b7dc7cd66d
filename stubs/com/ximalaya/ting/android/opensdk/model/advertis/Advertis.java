// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a sound ad.
package com.ximalaya.ting.android.opensdk.model.advertis;

public class Advertis {

    private String name;

    public String getName() {
        return name;
    }
}
