package com.daltevik.chwankary;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Material keeps one snackbar queue per class loader, and Robolectric shares that loader between
 * tests. A snackbar that an earlier test left showing makes the next one wait in the queue, held
 * only weakly, so a garbage collection could drop it before it shows. Tests that read a snackbar
 * start from an empty queue.
 */
final class Snackbars {
    static void emptyTheQueue() {
        try {
            Class<?> manager = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            Method getInstance = manager.getDeclaredMethod("getInstance");
            getInstance.setAccessible(true);
            Object instance = getInstance.invoke(null);
            for (String name : new String[] {"currentSnackbar", "nextSnackbar"}) {
                Field field = manager.getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
