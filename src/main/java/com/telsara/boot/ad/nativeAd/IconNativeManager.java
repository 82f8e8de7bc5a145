/*
 * Singleton made on the first getInstance, holding at most one full-screen ad; destroy frees it
 * and sets the field to null, so calling again does nothing.
 */
package com.telsara.boot.ad.nativeAd;

import org.trade.saturn.stark.ad.FullScreenAd;

public class IconNativeManager {
    private static IconNativeManager sInstance;
    private FullScreenAd mAd;

    public static synchronized IconNativeManager getInstance() {
        if (sInstance == null) {
            sInstance = new IconNativeManager();
        }
        return sInstance;
    }

    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
    }
}
