/*
 * Non-instantiable holder whose constructor always throws UnsupportedOperationException; it has no
 * other members.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

public class CommonConvertUtils {
    public CommonConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
