package org.trade.saturn.stark.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's SDK entry point (the network is not rebuilt here): it records
 * which of its start-up calls ran.
 */
public class NovaSDK {
    private static final String TAG = "NovaSDK";
    private static boolean sInitialized;
    private static boolean sMediationInitialized;
    private static boolean sGameCenterInitialized;

    public static void init(Context context) {
        sInitialized = true;
        Log.i(TAG, "init");
    }

    public static void initMediation(Context context) {
        sMediationInitialized = true;
        Log.i(TAG, "initMediation");
    }

    public static void initGameCenter(Context context) {
        sGameCenterInitialized = true;
        Log.i(TAG, "initGameCenter");
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
