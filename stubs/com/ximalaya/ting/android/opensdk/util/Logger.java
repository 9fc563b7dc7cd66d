// Stand-in for the Ximalaya open SDK (com.ximalaya.*), which no registry serves: logs to logcat.
package com.ximalaya.ting.android.opensdk.util;

import android.util.Log;

public class Logger {

    public static void log(String message) {
        Log.d("XmlySdk", message);
    }
}
