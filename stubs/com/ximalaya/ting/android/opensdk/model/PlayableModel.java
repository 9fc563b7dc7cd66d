// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: what the player plays; JSON "id".
package com.ximalaya.ting.android.opensdk.model;

public class PlayableModel {

    private long id;

    public long getDataId() {
        return id;
    }
}
