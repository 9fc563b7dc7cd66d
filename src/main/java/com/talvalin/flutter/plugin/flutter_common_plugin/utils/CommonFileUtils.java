/*
 * Recursively empties directories through java.io.File, as static code only.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import java.io.File;

/**
 * Static-only holder. The constructor throws, so it cannot be instantiated.
 */
public class CommonFileUtils {

    public CommonFileUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Deletes everything inside dir, sub-directories included, and keeps dir itself.
     */
    public static boolean deleteFilesInDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        // A null dir, a plain file or an unlistable directory returns false; an empty directory
        // returns true.
        if (files == null) {
            return false;
        }
        boolean deleted = true;
        for (File file : files) {
            if (file.isDirectory()) {
                // Children go first, since File.delete fails on a non-empty directory. One failure
                // makes the result false without stopping the loop.
                deleted &= deleteFilesInDir(file);
            }
            deleted &= file.delete();
        }
        return deleted;
    }
}
