/*
 * Handles dialog button clicks in native code, and runs pro.classes4Init0 with 2 once, when the
 * class first loads.
 */
package com.cynovia.mod;

import android.content.DialogInterface;

import unnamed.pro;

public class ClickHandler implements DialogInterface.OnClickListener {

    protected native void a(Object target);

    static {
        pro.classes4Init0(2);
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
