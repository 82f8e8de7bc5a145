/*
 * Checks the floating icon on the game screen and what a tap on it does: it sends a message into
 * the runtime and opens a reward ad in TransparentLoadAdActivity, which finishes when the ad
 * closes.
 */
package com.telsara.boot.ad.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.boot.faker.MainActivity;
import com.android.boot.faker.TransparentLoadAdActivity;
import com.telsara.boot.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.trade.saturn.stark.core.api.NovaSDK;

import java.util.List;

public class GameScreenTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void gameScreenShowsIconTopRightUntilRemoved() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The icon is added between 900 and 1000 ms after setup.
        idle(900);
        assertNull(icon(main));
        idle(100);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon(main).getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.RIGHT, params.gravity);
        assertEquals(List.of(120, 20, 120), List.of(params.topMargin, params.rightMargin, params.width));

        // A second call shows the same icon again, not a second one that the removal would miss.
        AddImageViewUtils.getInstance(main).showLocalIcon();
        idle(1000);

        AddImageViewUtils.getInstance(main).removeLocalIcon();
        assertNull(icon(main));
    }

    @Test
    public void iconTapSendsMessageThenShowsRewardAdUntilItCloses() throws Exception {
        // Without init, the reward ad would fail and the activity would finish at once.
        NovaSDK.init(app);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        icon(main.get()).performClick();
        Activity reward = startNext(main).get();
        assertEquals(TransparentLoadAdActivity.class, reward.getClass());
        // The stub logs class.method(params), so this means class Util, method GetAndroidMsg,
        // params ClickRocker.
        assertEquals("Util.GetAndroidMsg(ClickRocker)", ShadowLog.getLogsForTag("Il2cppHelper").get(0).msg);
        // The key_unit extra is the placement that the ad displays.
        assertTrue(shows(reward, "unit_home_game_main_reward_prop"));
        // The ad closes at 5 s, which finishes the activity.
        idle(5100);
        assertTrue(reward.isFinishing());

        // With no extras, no message is sent and the ad fails for the missing unit, so the error
        // path finishes the activity during onCreate.
        Intent noUnit = new Intent(app, TransparentLoadAdActivity.class);
        assertTrue(Robolectric.buildActivity(TransparentLoadAdActivity.class, noUnit).setup().get().isFinishing());
    }
}
