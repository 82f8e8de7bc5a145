/*
 * Splash ad callbacks; unlike FullScreenAd.Listener, onAdError carries no message.
 */
package com.telsara.boot.ad.splashAd;

/**
 * 开屏广告回调
 */
public interface SplashAdListener {
    void onAdShow();

    void onAdError();

    void onAdClicked();

    void onAdClose();
}
