/*
 * Writes msg to Android's log at debug level under tag.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
