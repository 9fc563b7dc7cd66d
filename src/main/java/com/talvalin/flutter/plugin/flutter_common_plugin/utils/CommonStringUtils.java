/*
 * Non-instantiable string helper offering one null-safe blank check.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

public class CommonStringUtils {
    public CommonStringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * The value is trimmed before the comparison, so null, "" and "   " all count as blank.
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }
}
