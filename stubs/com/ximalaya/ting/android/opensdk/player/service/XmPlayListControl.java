// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the play modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {

    public enum PlayMode {
        PLAY_MODEL_LIST,
        PLAY_MODEL_SINGLE_LOOP
    }
}
