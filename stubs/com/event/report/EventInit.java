package com.event.report;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the analytics library (the service is not rebuilt here): it keeps the app key and
 * channel and logs each event.
 */
public class EventInit {
    private static final EventInit INSTANCE = new EventInit();
    private String mAppKey;
    private String mChannel;

    public static EventInit getInstance() {
        return INSTANCE;
    }

    public void umInit(Application application, String appKey, String channel, boolean debug) {
        mAppKey = appKey;
        mChannel = channel;
        Log.i("EventInit", "init " + appKey + " channel " + channel);
    }

    void report(String event) {
        Log.i("EventInit", "event " + event + " app " + mAppKey + " channel " + mChannel);
    }
}
