/*
 * Has no members except a public constructor that always throws UnsupportedOperationException.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

public class CommonCloseUtils {

    public CommonCloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
