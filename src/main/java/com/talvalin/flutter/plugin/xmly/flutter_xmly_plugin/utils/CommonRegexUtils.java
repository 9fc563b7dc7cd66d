/*
 * Defines two unit enums, one for time (milliseconds up to days) and one for memory (bytes up to
 * gigabytes). The constructor always throws, so only the enums are usable.
 */
package com.talvalin.flutter.plugin.xmly.flutter_xmly_plugin.utils;

public class CommonRegexUtils {
    public CommonRegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public enum TimeUnit {
        MSEC, SEC, MIN, HOUR, DAY
    }

    public enum MemoryUnit {
        BYTE, KB, MB, GB
    }

}
