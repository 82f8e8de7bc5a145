/*
 * Gets the current Application by reflection on the hidden static
 * ActivityThread.currentApplication, hence the null receiver; any reflective failure is rethrown
 * as IllegalStateException.
 */
package com.telsara.boot.ad.utils;

import android.app.Application;

public class ApplicationUtils {

    /**
     * The running Application, from ActivityThread.currentApplication.
     */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
