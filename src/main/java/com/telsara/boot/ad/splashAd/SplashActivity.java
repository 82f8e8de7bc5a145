/*
 * Runs the cold-start sequence. After 2 seconds it asks for privacy consent unless consent was
 * already given, then starts the runtime and the SDKs, shows the cold splash ad and finally opens
 * HealthyActivity. Declining consent just finishes the Activity. The ad step works like the other
 * splash screens: a 6-second fallback, onAdShow cancelling it, and a click deferring the exit to
 * onResume. Each exit from the ad step goes through goNext, which delays the launch by 2 seconds.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.android.boot.faker.Il2cppHelper;
import com.event.report.AdEventReportUtils;
import com.event.report.EventInit;
import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.utils.ApplicationUtils;
import com.telsara.boot.ad.utils.CommUtils;
import com.telsara.boot.ad.utils.PrivacyUtils;
import com.telsara.boot.event.IpUtils;

import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.privacy.PrivacyClient;

public class SplashActivity extends Activity {
    /**
     * Carries the 2-second privacy delay, the 6-second ad fallback and the delayed launch; each
     * later step clears it before posting its own runnable.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mCanJump;
    private SplashManager splashManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Taken before any delay, so it is held while consent and the ad are still pending.
        ActivityLifeCycleManager.getInstance().lock();
        mCanJump = false;
        mHandler.postDelayed(this::showPrivacy, 2000);
    }

    private void showPrivacy() {
        mHandler.removeCallbacksAndMessages(null);
        // When consent was already given, the runtime and the SDKs start here as they do in
        // onAgreed.
        if (PrivacyClient.isPrivacyAgreed(this)) {
            Il2cppHelper.invokeApp(ApplicationUtils.getApplication());
            initSdk();
            loadSplash();
        } else {
            PrivacyUtils.showPrivacyAndTerms(this, new PrivacyUtils.PrivacyAgreeListener() {
                @Override
                public void onAgreed() {
                    Il2cppHelper.invokeApp(ApplicationUtils.getApplication());
                    //初始化SDK
                    initSdk();
                    loadSplash();
                }

                @Override
                public void onDisAgreed() {
                    // Finishes without initialising anything or opening HealthyActivity.
                    finish();
                }
            });
        }
    }

    private void loadSplash() {
        // Reported before the ads check, so it is sent even when ads are off.
        AdEventReportUtils.showSplashView();
        if (CommUtils.isAdOpen()) {
            // goNext clears this fallback before posting its launch, so at most one launch is
            // queued.
            mHandler.postDelayed(this::goNext, 6000);
            splashManager = new SplashManager();
            splashManager.loadShowVerticalSplash(this, "YOUR_COLD_SPLASH_PLACEMENT_ID",
                    "cold_splash", new SplashAdListener() {
                        @Override
                        public void onAdShow() {
                            mHandler.removeCallbacksAndMessages(null);
                        }

                        @Override
                        public void onAdError() {
                            goNext();
                        }

                        @Override
                        public void onAdClicked() {
                            // Only sets the flag, so leaving waits for onResume once the user
                            // returns from the ad.
                            mCanJump = true;
                        }

                        @Override
                        public void onAdClose() {
                            goNext();
                        }
                    });
        } else {
            goNext();
        }
    }

    private void initSdk() {
        // Each SDK call here gets the Application rather than this Activity; only IpUtils.loadIp
        // is given the Activity.
        NovaSDK.init(ApplicationUtils.getApplication());
        EventInit.getInstance().umInit(ApplicationUtils.getApplication(),
                "YOUR_UMENG_APP_KEY", "VIVO", false);
        NovaSDK.initMediation(ApplicationUtils.getApplication());
        NovaSDK.initGameCenter(ApplicationUtils.getApplication());
        IpUtils.loadIp(this);
    }

    private void goNext() {
        // Clearing the handler first drops the fallback and any earlier launch, so HealthyActivity
        // opens once, 2 seconds after the last call.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            startActivity(new Intent(this, HealthyActivity.class));
            finish();
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mCanJump) {
            mCanJump = false;
            goNext();
        }
    }

    @Override
    protected void onDestroy() {
        // The ad is destroyed before super.onDestroy, the reverse of the order in the other splash
        // screens.
        if (splashManager != null) {
            splashManager.destroyAd(this);
            splashManager = null;
        }
        super.onDestroy();
    }
}
