/*
 * Follows the cold start. SplashActivity asks for privacy consent. On Agree it starts the runtime,
 * initializes the SDK, reports the splash event and shows the cold ad. After the ad,
 * HealthyActivity opens, then SecondaryActivity with its ad, then MainActivity. Nothing here
 * initializes the SDK for the splash, so SplashActivity must do it; the secondary tests either
 * call NovaSDK.init or expect the failing ad.
 */
package com.telsara.boot.ad.splashAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;

import com.android.boot.faker.MainActivity;
import com.telsara.boot.AppTestBase;
import com.telsara.boot.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.api.NovaSDK;
import org.trade.saturn.stark.privacy.PrivacyClient;

public class ColdStartTest extends AppTestBase {
    private static final String COLD_AD = "YOUR_COLD_SPLASH_PLACEMENT_ID";
    private final Application app = RuntimeEnvironment.getApplication();

    private static void answerPrivacy(int button) {
        // The dialog must be up within 2 s of setup; the title check ties it to the privacy dialog
        // text.
        idle(2000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Privacy Policy and Terms of Service", shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle(0);
    }

    private static boolean logged(String tag, String message) {
        // A prefix match is used because the runtime log reads "runtime started for" plus the
        // package name.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }

    private void assertOpensOnce(Class<?> next) {
        // The first pending start must be this class and there must be no second one, so the class
        // was started exactly once.
        assertEquals(next.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstLaunchAgreeStartsGameAndAdThenHealthy() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answerPrivacy(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PrivacyClient.isPrivacyAgreed(app));
        assertTrue(logged("Il2cppHelper", "runtime started"));
        assertTrue(NovaSDK.isInitialized());
        // The event line carries the key and channel set by umInit, so initialization has to come
        // before the report.
        assertTrue(logged("EventInit", "event show_splash_view app YOUR_UMENG_APP_KEY channel VIVO"));
        assertTrue(shows(splash, COLD_AD));
        idle(5100);
        assertFalse(shows(splash, COLD_AD));
        // This is checked 100 ms after the ad closed at 5 s: the next screen is not started at
        // once, only within the following 2 s.
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(2000);
        assertOpensOnce(HealthyActivity.class);
    }

    @Test
    public void disagreeClosesWithoutAdOrNextScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        answerPrivacy(AlertDialog.BUTTON_NEGATIVE);
        // 10 s is well past any ad or delay, yet nothing may open.
        idle(10000);
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyClient.isPrivacyAgreed(app));
        assertFalse(shows(splash, COLD_AD));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsDialogAndStillStartsGameAndAd() {
        PrivacyClient.setPrivacyAgreed(app, true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("Il2cppHelper", "runtime started"));
        assertTrue(shows(splash, COLD_AD));
        // 2000 plus 7100 ms covers the ad and the wait before HealthyActivity.
        idle(7100);
        assertOpensOnce(HealthyActivity.class);
    }

    @Test
    public void clickReturnThenCloseOpensHealthyOnce() {
        PrivacyClient.setPrivacyAgreed(app, true);
        var splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(2000);
        ((View) find(splash.get().getWindow().getDecorView(), COLD_AD).getParent()).performClick();
        // The click went to the ad view, the parent of its text. Leaving for 4 s and then
        // returning must still lead to a single HealthyActivity start.
        splash.pause().stop();
        idle(4000);
        splash.restart().resume();
        idle(3300);
        assertOpensOnce(HealthyActivity.class);
    }

    @Test
    public void healthyShowsAdviceThenSecondary() {
        HealthyActivity healthy = Robolectric.setupActivity(HealthyActivity.class);
        assertTrue(shows(healthy, app.getString(R.string.healthy_advice)));
        idle(2000);
        assertOpensOnce(SecondaryActivity.class);
    }

    @Test
    public void secondaryShowsAdSwallowsBackThenMain() {
        NovaSDK.init(app);
        SecondaryActivity secondary = Robolectric.setupActivity(SecondaryActivity.class);
        assertTrue(shows(secondary, "YOUR_SECONDARY_SPLASH_PLACEMENT_ID"));
        // Back returns true and leaves the activity running while its ad shows.
        assertTrue(secondary.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(secondary.isFinishing());
        idle(5100);
        assertOpensOnce(MainActivity.class);
    }

    @Test
    public void adErrorOpensMainOnce() {
        // With the SDK not initialized the ad fails, and MainActivity must still open exactly
        // once.
        Robolectric.setupActivity(SecondaryActivity.class);
        idle(6000);
        assertOpensOnce(MainActivity.class);
    }
}
