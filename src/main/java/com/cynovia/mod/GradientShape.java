/*
 * A GradientDrawable whose setup is native: loading runs pro.classes4Init0 with 1, and each new
 * instance passes Color.WHITE to c and false to b.
 */
package com.cynovia.mod;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import unnamed.pro;

public class GradientShape extends GradientDrawable {
    static {
        pro.classes4Init0(1);
    }

    public GradientShape() {
        c(Color.WHITE);
        b(false);
    }

    public native GradientShape a(int width, int height);

    private native void c(int color);

    private native void b(boolean flag);
}
