// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the player debug flag.
package com.ximalaya.ting.android.player;

public class XMediaPlayerConstants {

    public static boolean isDebug = false;
}
