/*
 * Process-wide, lazily created singleton holding at most one full-screen ad; destroy releases it
 * and clears the field, so repeat calls do nothing.
 */
package com.telsara.boot.ad.bannerAd;

import org.trade.saturn.stark.ad.FullScreenAd;

public class BannerManager {
    private static BannerManager sInstance;
    private FullScreenAd mAd;

    public static synchronized BannerManager getInstance() {
        if (sInstance == null) {
            sInstance = new BannerManager();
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
