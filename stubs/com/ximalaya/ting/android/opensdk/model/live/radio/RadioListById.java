// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: radios fetched by ids.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioListById {

    private List<Radio> radios;

    public List<Radio> getRadios() {
        return radios;
    }
}
