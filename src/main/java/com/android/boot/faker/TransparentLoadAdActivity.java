/*
 * Forwards a message into the game runtime when the launching intent asks for it, then shows the
 * full-screen ad for the key_unit extra over itself and finishes when that ad errors or closes.
 * The message is sent before the ad is requested, so it goes out whether or not an ad appears;
 * onDestroy releases the ad.
 */
package com.android.boot.faker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.trade.saturn.stark.ad.FullScreenAd;

/**
 * 透明Activity: sends the params to the runtime class and method, then loads and shows the rewarded
 * ad for key_unit, and closes when that ad ends.
 */
public class TransparentLoadAdActivity extends Activity {
    private static final String TAG = "TransparentLoadAd";
    private FullScreenAd mRewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The constant is the receiver, so a missing key_invoke_type extra (null) skips the send
        // instead of throwing.
        if ("key_invoke_type_send".equals(intent.getStringExtra("key_invoke_type"))) {
            Il2cppHelper.sendMessage(intent.getStringExtra("key_invoke_class"),
                    intent.getStringExtra("key_invoke_method"), intent.getStringExtra("key_invoke_params"));
        }
        mRewardAd = new FullScreenAd(intent.getStringExtra("key_unit"));
        mRewardAd.show(this, new FullScreenAd.Listener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward ad shown");
            }

            @Override
            public void onAdError(String message) {
                Log.w(TAG, message);
                finish();
            }

            @Override
            public void onAdClicked() {
                Log.i(TAG, "reward ad clicked");
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // mRewardAd is assigned in onCreate before any finish, so it is non-null here.
        mRewardAd.destroy();
        super.onDestroy();
    }
}
