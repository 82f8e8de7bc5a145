/*
 * Shows the hot-start splash ad on top of an existing Activity instead of in a screen of its own,
 * using one shared instance. loadAndShow arms a 6-second fallback and starts the ad. Showing the
 * ad cancels the fallback and tears down the other ad views and the local icon. Errors, clicks,
 * closes and the fallback all end in finish, which destroys the splash and releases the
 * ActivityLifeCycleManager lock.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.telsara.boot.ad.bannerAd.BannerManager;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.nativeAd.DiggingNativeAdManage;
import com.telsara.boot.ad.nativeAd.IconNativeManager;
import com.telsara.boot.ad.nativeAd.NativeInsertAdManage;
import com.telsara.boot.ad.utils.AddImageViewUtils;
import com.telsara.boot.ad.utils.CommUtils;

import java.lang.ref.WeakReference;

/**
 * 热启动闪屏广告内部逻辑
 */
public class HotSplashWrapper {

    /**
     * A single shared instance; each call to getInstance points it at the Activity passed in.
     */
    private static HotSplashWrapper sInstance;
    /**
     * Created lazily and set to null in finish, so the next loadAndShow builds a new one.
     */
    private SplashManager mSplashManager;
    private String mAdType;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so the shared instance does not keep an Activity alive; once that Activity is
     * collected, get() returns null.
     */
    private WeakReference<Activity> mRef;

    private HotSplashWrapper(Activity activity) {
        mRef = new WeakReference<>(activity);
    }

    public static synchronized HotSplashWrapper getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new HotSplashWrapper(activity);
        }
        // Runs for new and existing instances alike, so the ad always goes to the latest caller's
        // Activity.
        sInstance.mRef = new WeakReference<>(activity);
        return sInstance;
    }

    public void loadAndShow(String adType) {
        mAdType = adType;
        // With ads off nothing is armed and finish is never reached, so the lock is not released
        // on this path.
        if (CommUtils.isAdOpen()) {
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper());
            }
            mHandler.postDelayed(this::gotoNext, 6000);
            if (mSplashManager == null) {
                mSplashManager = new SplashManager();
            }
            mSplashManager.loadShowVerticalSplash(mRef.get(), "YOUR_HOT_SPLASH_PLACEMENT_ID",
                    "hot_splash", new SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            // The fallback is cleared before destroyAllAd posts its runnable; in
                            // the reverse order the clear would also remove that runnable, since
                            // both use mHandler.
                            destroyHandler();
                            destroyAllAd();
                        }

                        @Override
                        public void onAdError() {
                            gotoNext();
                        }

                        @Override
                        public void onAdClicked() {
                            gotoNext();
                        }

                        @Override
                        public void onAdClose() {
                            gotoNext();
                        }
                    });
        }
    }

    private void gotoNext() {
        destroyHandler();
        finish();
    }

    private void finish() {
        if (mSplashManager != null) {
            // Uses the Activity now in mRef, which may differ from the one the ad was loaded in if
            // getInstance was called again in between.
            mSplashManager.destroyAd(mRef.get());
            mSplashManager = null;
        }
        // Runs even when no splash manager is held, for example when the fallback fires after an
        // earlier finish.
        ActivityLifeCycleManager.getInstance().releaseLock();
    }

    private void destroyAllAd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AddImageViewUtils.getInstance(mRef.get()).removeLocalIcon();
                DiggingNativeAdManage.getInstance().destroy();
                BannerManager.getInstance().destroy();
                NativeInsertAdManage.getInstance().destroy();
                IconNativeManager.getInstance().destroy();
            }
        });
    }

    private void destroyHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
