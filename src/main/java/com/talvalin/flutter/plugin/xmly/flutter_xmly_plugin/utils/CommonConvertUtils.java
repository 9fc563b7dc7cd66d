/*
 * Has no members except a constructor that always throws UnsupportedOperationException, so it
 * cannot be instantiated.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

public class CommonConvertUtils {

    public CommonConvertUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
