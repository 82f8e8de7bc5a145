/*
 * Each load creates a new FullScreenAd for the placement, stores it in mSplashAd and relays its
 * four callbacks to the given SplashAdListener; destroyAd destroys and clears it. Only the latest
 * ad is held, so an earlier one has to be destroyed before loading again.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.util.Log;

import org.trade.saturn.stark.ad.FullScreenAd;

/**
 * Loads the ad network's splash ad for a placement and shows it full screen over an Activity.
 */
public class SplashManager {
    private static final String TAG = "SplashManager";
    private FullScreenAd mSplashAd;

    public void loadShowVerticalSplash(Activity activity, String placementId, String scene,
                                       SplashAdListener listener) {
        Log.i(TAG, "load " + placementId + " for " + scene);
        mSplashAd = new FullScreenAd(placementId);
        mSplashAd.show(activity, new FullScreenAd.Listener() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdError(String message) {
                // The scene and the error text go only to the log; the listener gets a bare
                // onAdError.
                Log.w(TAG, scene + ": " + message);
                listener.onAdError();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }
        });
    }

    public void destroyAd(Activity activity) {
        // The null check makes repeat calls do nothing.
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }
}
