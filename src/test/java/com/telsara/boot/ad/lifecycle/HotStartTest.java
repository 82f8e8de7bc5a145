/*
 * Checks the hot splash: a return to the foreground shows the hot ad over the game screen each
 * time, a held lock blocks it, and HotSplashActivity shows its ad and then closes. The SDK is
 * initialized after AppTestBase's reset, so ads show instead of failing.
 */
package com.telsara.boot.ad.lifecycle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.AppTestBase;
import com.telsara.boot.ad.splashAd.HotSplashActivity;
import com.telsara.boot.ad.splashAd.SecondaryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.trade.saturn.stark.core.api.NovaSDK;

public class HotStartTest extends AppTestBase {
    private static final String HOT_AD = "YOUR_HOT_SPLASH_PLACEMENT_ID";

    @Before
    public void startSdk() {
        NovaSDK.init(RuntimeEnvironment.getApplication());
    }

    /** Home, then back to the app. */
    private static void backgroundAndBack(ActivityController<? extends Activity> front) {
        // Stop takes the started count to 0; restart runs onStart again and makes it 1, which
        // triggers the hot splash.
        front.pause().stop().restart().resume();
        idle(0);
    }

    @Test
    public void returnFromBackgroundShowsHotSplashOverGameEachTime() throws Exception {
        ActivityController<? extends Activity> secondary = Robolectric.buildActivity(SecondaryActivity.class).setup();
        // 5100 ms covers the secondary ad's 5 s countdown, after which the game screen is
        // requested.
        idle(5100);
        ActivityController<? extends Activity> main = startNext(secondary);
        // The icon appears 1000 ms after the game screen is set up.
        idle(1000);
        assertNotNull(icon(main.get()));
        assertFalse(shows(main.get(), HOT_AD));

        backgroundAndBack(main);
        assertTrue(shows(main.get(), HOT_AD));
        // The icon is expected to be gone while the hot splash covers the game.
        assertNull(icon(main.get()));
        idle(5100);
        assertFalse(shows(main.get(), HOT_AD));
        // A second showing proves the lock was released once the first ad closed.
        backgroundAndBack(main);
        assertTrue(shows(main.get(), HOT_AD));

        // A new game screen replaces the first one: the icon and the hot splash go to the new one.
        idle(5100);
        // The new screen is built before the old one is destroyed, so the count goes 1, 2, 1 and
        // the switch shows nothing.
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop().destroy();
        idle(1000);
        assertNotNull(icon(next.get()));
        backgroundAndBack(next);
        assertTrue(shows(next.get(), HOT_AD));
    }

    @Test
    public void noHotSplashWhileLocked() {
        ActivityLifeCycleManager.getInstance().lock();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        backgroundAndBack(main);
        assertFalse(shows(main.get(), HOT_AD));
    }

    @Test
    public void hotSplashActivityShowsAdThenCloses() {
        HotSplashActivity hot = Robolectric.setupActivity(HotSplashActivity.class);
        assertTrue(shows(hot, HOT_AD));
        // Back is consumed and does not end the activity; it finishes only after the ad closes at
        // 5 s.
        assertTrue(hot.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(5100);
        assertTrue(hot.isFinishing());
    }
}
