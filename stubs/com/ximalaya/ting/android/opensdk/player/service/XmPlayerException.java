// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: a player failure.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {

    public XmPlayerException(String message) {
        super(message);
    }
}
