/*
 * Lazily created singleton that owns at most one full-screen ad; destroy releases that ad and
 * nulls the field, making a second call a no-op.
 */
package com.telsara.boot.ad.nativeAd;

import org.trade.saturn.stark.ad.FullScreenAd;

public class DiggingNativeAdManage {
    private static DiggingNativeAdManage sInstance;
    private FullScreenAd mAd;

    public static synchronized DiggingNativeAdManage getInstance() {
        if (sInstance == null) {
            sInstance = new DiggingNativeAdManage();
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
