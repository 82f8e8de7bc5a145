/*
 * Shows a hot-start splash ad full screen and closes itself once the ad ends, fails, or is clicked
 * and the user comes back. With ads off, onCreate finishes at once. Otherwise it starts the ad
 * with a 6-second fallback that also leads to gotoNext, and onAdShow cancels that fallback so a
 * shown ad is not cut off. A click only sets mCanJump, and onResume turns it into gotoNext when
 * this Activity is visible again.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.telsara.boot.ad.utils.CommUtils;

/**
 * 热启动全屏的Activity.
 */
public class HotSplashActivity extends Activity {

    /**
     * Main-thread handler that holds only the 6-second fallback; clearing it with a null token
     * drops that fallback.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by a click and read and reset in onResume, so leaving happens after the user returns
     * from the ad target.
     */
    private boolean mCanJump;
    private SplashManager splashManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mCanJump = false;

        if (CommUtils.isAdOpen()) {
            mHandler.postDelayed(this::gotoNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this, "YOUR_HOT_SPLASH_PLACEMENT_ID",
                    "hot_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            mCanJump = true;
                        }

                        @Override
                        public void onAdClose() {
                            gotoNext();
                        }

                        @Override
                        public void onAdError() {
                            gotoNext();
                        }

                        @Override
                        public void onAdShow() {
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    });
        } else {
            gotoNext();
        }
    }

    private void gotoNext() {
        // Acts only while this Activity is on top; if another Activity covers it, the call does
        // nothing and the splash stays until a later close, error or resume calls it again.
        if (CommUtils.isTopActivity(this, getPackageName())) {
            mHandler.removeCallbacksAndMessages(null);
            if (splashManager != null) {
                splashManager.destroyAd(this);
                splashManager = null;
            }
            finish();
        }
    }

    /**
     * 屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the event, so super.onKeyDown never sees these keys.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            mCanJump = false;
            gotoNext();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null after gotoNext has run, so the ad is destroyed only once.
        if (splashManager != null) {
            splashManager.destroyAd(this);
            splashManager = null;
        }
    }
}
