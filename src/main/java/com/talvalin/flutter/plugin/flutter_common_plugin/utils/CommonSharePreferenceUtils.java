/*
 * Reads and writes string values in private SharedPreferences files. When no file name is given it
 * falls back to the file named by the mutable defaultSpName, and it turns failures into an empty
 * string or false instead of exceptions.
 */
package com.talvalin.flutter.plugin.flutter_common_plugin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class CommonSharePreferenceUtils {
    public static final String TAG = CommonSharePreferenceUtils.class.getSimpleName();

    /**
     * Used whenever a caller passes a null or empty file name; reassigning it redirects both
     * getString and putString.
     */
    public static String defaultSpName = "";

    public CommonSharePreferenceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    public static SharedPreferences getSharedPreferences(String spName, Context context) {
        if (!TextUtils.isEmpty(spName)) {
            return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return context.getSharedPreferences(defaultSpName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String k, String defaultValue) {
        return getStringInSp(context, defaultSpName, k, defaultValue);
    }

    /**
     * A null context returns an empty string rather than defaultValue. Any exception is logged and
     * also yields an empty string.
     */
    public static String getStringInSp(Context context, String spName, String k, String defaultValue) {
        if (context == null) {
            return "";
        }
        try {
            final SharedPreferences sharedPreferences = getSharedPreferences(spName, context);
            return sharedPreferences.getString(k, defaultValue);

        } catch (Exception e) {
            LogUtil.log(TAG, Log.getStackTraceString(e));
        }
        return "";
    }

    public static boolean putString(Context context, String k, String v) {
        // Passing "" writes to defaultSpName, the same file that getString reads from.
        return putStringInSp(context, "", k, v);
    }

    /**
     * commit writes synchronously and returns its success flag. A null context or any other
     * exception is caught, logged and reported as false.
     */
    public static boolean putStringInSp(Context context, String spName, String k, String v) {
        try {
            final SharedPreferences sharedPreferences = getSharedPreferences(spName, context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(k, v);
            return editor.commit();
        } catch (Exception e) {
            LogUtil.log(TAG, Log.getStackTraceString(e));
        }
        return false;
    }

}
