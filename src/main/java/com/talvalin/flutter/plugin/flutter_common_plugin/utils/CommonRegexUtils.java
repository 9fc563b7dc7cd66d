/*
 * Holds two unit enums, one for time and one for memory sizes, in a class whose constructor always
 * throws UnsupportedOperationException.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

public class CommonRegexUtils {
    public enum TimeUnit {
        MSEC,
        SEC,
        MIN,
        HOUR,
        DAY
    }

    public enum MemoryUnit {
        BYTE,
        KB,
        MB,
        GB
    }
    public CommonRegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
