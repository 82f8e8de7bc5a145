package com.android.boot.faker;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the bridge into the game runtime (the engine is not rebuilt here): it records the
 * start and logs each message sent to a runtime class and method.
 */
public class Il2cppHelper {
    private static final String TAG = "Il2cppHelper";
    private static Application sApplication;

    public static void invokeApp(Application application) {
        sApplication = application;
        Log.i(TAG, "runtime started for " + application.getPackageName());
    }

    public static void sendMessage(String className, String methodName, String message) {
        Log.i(TAG, className + "." + methodName + "(" + message + ")");
    }
}
