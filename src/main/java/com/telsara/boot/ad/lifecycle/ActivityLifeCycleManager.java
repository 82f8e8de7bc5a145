/*
 * Counts started minus stopped activities and, when the count goes from 0 to 1 while unlocked,
 * takes the lock and asks HotSplashWrapper to load and show the hot splash over the activity that
 * started. The lock stays until releaseLock is called, so calling lock() before the app leaves the
 * foreground suppresses the next hot splash.
 */
package com.telsara.boot.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telsara.boot.ad.splashAd.HotSplashWrapper;
import com.telsara.boot.ad.utils.ApplicationUtils;

/**
 * Counts started activities; when the app comes back to the foreground and no lock is held, it
 * shows the hot splash ad over the activity in front.
 */
public class ActivityLifeCycleManager implements Application.ActivityLifecycleCallbacks {
    private static ActivityLifeCycleManager sInstance;
    private boolean mLocked;
    private int mStartedCount;

    /**
     * Registration happens here, so counting begins only with the first getInstance call.
     */
    private ActivityLifeCycleManager() {
        ApplicationUtils.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public static synchronized ActivityLifeCycleManager getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityLifeCycleManager();
        }
        return sInstance;
    }

    public void lock() {
        mLocked = true;
    }

    public void releaseLock() {
        mLocked = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // 从后台回到前台
        if (++mStartedCount == 1 && !mLocked) {
            lock();
            HotSplashWrapper.getInstance(activity).loadAndShow("hot_splash");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: the game in front gives 1, Home gives 0, and returning gives 1 again, which
        // triggers the splash.
        mStartedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
