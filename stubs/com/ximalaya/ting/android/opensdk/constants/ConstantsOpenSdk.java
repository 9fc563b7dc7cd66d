// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: the SDK debug flag.
package com.ximalaya.ting.android.opensdk.constants;

public class ConstantsOpenSdk {

    public static boolean isDebug = false;
}
