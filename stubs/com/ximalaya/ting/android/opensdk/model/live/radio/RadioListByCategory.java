// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the radios of a category.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioListByCategory {

    private List<Radio> radios;

    public List<Radio> getRadios() {
        return radios;
    }
}
