package com.android.boot.faker;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.telsara.boot.ad.utils.AddImageViewUtils;

/**
 * The game's screen: the engine draws the game into it; over it stands the floating reward icon.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, because the platform throws if a window feature is
        // requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // GameScreenTest expects the icon only after about a second (absent at 900 ms, present at
        // 1000 ms), not at once.
        AddImageViewUtils.getInstance(this).showLocalIcon();
    }
}
