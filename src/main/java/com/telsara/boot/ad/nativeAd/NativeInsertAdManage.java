/*
 * Singleton created lazily under the class lock, with one optional full-screen ad; destroy frees
 * it and clears the reference, so later calls are no-ops.
 */
package com.telsara.boot.ad.nativeAd;

import org.trade.saturn.stark.ad.FullScreenAd;

public class NativeInsertAdManage {
    private static NativeInsertAdManage sInstance;
    private FullScreenAd mAd;

    public static synchronized NativeInsertAdManage getInstance() {
        if (sInstance == null) {
            sInstance = new NativeInsertAdManage();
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
