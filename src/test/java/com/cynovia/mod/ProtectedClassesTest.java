/*
 * Checks that four classes load with their static initializers run, and that two of their methods
 * are still declared native.
 */
package com.cynovia.mod;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Modifier;

/** Job 27: the protected classes build and load; their bodies stay native. */
@RunWith(RobolectricTestRunner.class)
public class ProtectedClassesTest {

    @Test
    public void classesLoadThroughTheProtectorsInitAndKeepTheirNatives() throws Exception {
        for (Class<?> type : new Class<?>[]{DismissClickListener.class, GradientShape.class, ClickHandler.class, NativeProvider.class}) {
            // Class.forName with initialize set to true runs static initializers, which a class
            // literal alone does not. Any failure there surfaces as an error in this test.
            Class.forName(type.getName(), true, type.getClassLoader());
        }
        assertTrue(Modifier.isNative(NativeProvider.class.getMethod("a", android.content.Context.class).getModifiers()));
        assertTrue(Modifier.isNative(DismissClickListener.class.getMethod("onClick", android.content.DialogInterface.class, int.class).getModifiers()));
    }
}
