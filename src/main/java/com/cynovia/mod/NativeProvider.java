/*
 * Offers one native static method that takes a Context; pro.classes4Init0 runs with 3 at class
 * load.
 */
package com.cynovia.mod;

import android.content.Context;

import unnamed.pro;

public class NativeProvider {

    public static native Object a(Context context);

    static {
        pro.classes4Init0(3);
    }
}
