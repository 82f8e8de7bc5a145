/*
 * Shows the secondary-start splash ad full screen, then opens MainActivity and closes. It takes
 * the ActivityLifeCycleManager lock in onCreate and releases it in onDestroy, so the lock is held
 * for the life of this screen. Ads being off, an error, a close, the 6-second fallback, or
 * returning after a click all go through gotoNext. onAdShow only cancels the fallback so that a
 * showing ad stays up.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.utils.CommUtils;

/**
 * 次启动全屏的Activity.
 */
public class SecondaryActivity extends Activity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanJump;
    private SplashManager splashManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Paired with releaseLock in onDestroy, which runs after the finish in gotoNext or any
        // other teardown.
        ActivityLifeCycleManager.getInstance().lock();
        mCanJump = false;

        if (CommUtils.isAdOpen()) {
            // Fallback for when the ad reports none of show, error or close within 6 seconds.
            mHandler.postDelayed(this::gotoNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this, "YOUR_SECONDARY_SPLASH_PLACEMENT_ID",
                    "secondary_splash", new SplashAdListener() {
                        @Override
                        public void onAdClicked() {
                            // Leaving waits for onResume, after the user comes back from the
                            // clicked ad.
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
        // Clearing the handler first stops a pending fallback from opening MainActivity again.
        mHandler.removeCallbacksAndMessages(null);
        // There is no top-Activity check here, unlike HotSplashActivity, so every call opens
        // MainActivity.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Returning true consumes the event, so this screen cannot be left with Back before
            // gotoNext runs.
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
        if (splashManager != null) {
            // Destroyed here rather than in gotoNext, so the ad lives until the Activity is
            // actually torn down.
            splashManager.destroyAd(this);
            splashManager = null;
        }
        ActivityLifeCycleManager.getInstance().releaseLock();
    }
}
