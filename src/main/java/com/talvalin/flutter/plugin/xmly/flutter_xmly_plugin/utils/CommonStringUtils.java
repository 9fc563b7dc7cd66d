/*
 * isBlank returns true for null, for an empty string, or for one that trim reduces to empty, such
 * as three spaces. The constructor always throws.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

public class CommonStringUtils {
    public CommonStringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isBlank(String str) {
        return (str == null || "".equals(str.trim()));
    }

}
