// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a list of radios.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioList {

    private List<Radio> radios;

    public List<Radio> getRadios() {
        return radios;
    }
}
