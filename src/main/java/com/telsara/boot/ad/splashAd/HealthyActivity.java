/*
 * Shows the activity_healthy layout without a title bar, then 2000 ms later starts
 * SecondaryActivity and finishes itself, so it is not left on the back stack.
 */
package com.telsara.boot.ad.splashAd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import com.telsara.boot.R;

/**
 * 健康游戏忠告: shows the advice for 2 seconds, then opens SecondaryActivity.
 */
public class HealthyActivity extends Activity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
        mHandler.postDelayed(() -> {
            startActivity(new Intent(this, SecondaryActivity.class));
            finish();
        }, 2000);
    }
}
