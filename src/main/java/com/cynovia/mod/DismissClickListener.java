/*
 * A dialog click listener whose onClick is native; pro.classes4Init0 runs with 0 when the class
 * first loads.
 */
package com.cynovia.mod;

import android.content.DialogInterface;

import unnamed.pro;

public class DismissClickListener implements DialogInterface.OnClickListener {

    static {
        pro.classes4Init0(0);
    }

    @Override
    public native void onClick(DialogInterface dialog, int which);
}
