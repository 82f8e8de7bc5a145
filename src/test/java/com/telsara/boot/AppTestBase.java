/*
 * Base for the Robolectric tests. Before each test it resets static singletons by reflection. It
 * also provides helpers that advance the main looper clock, bring up the activity the app last
 * asked to start, and search an activity's views for the floating icon or for a text. Subclass
 * @Before methods run after newApp, so they see the reset state.
 */
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsara.boot.ad.lifecycle.ActivityLifeCycleManager;
import com.telsara.boot.ad.splashAd.HotSplashWrapper;
import com.telsara.boot.ad.utils.AddImageViewUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.trade.saturn.stark.core.api.NovaSDK;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part: a new app for each test, and each activity that the app starts brought to the front.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void newApp() throws Exception {
        // Robolectric keeps static fields from one test to the next; a new app starts without them.
        Object[][] statics = {{ActivityLifeCycleManager.class, "sInstance", null},
                {HotSplashWrapper.class, "sInstance", null}, {AddImageViewUtils.class, "instance", null},
                {NovaSDK.class, "sInitialized", false}};
        // Each row is class, field name and value. Because the fields are set by reflection,
        // renaming one makes this throw NoSuchFieldException. NovaSDK goes back to uninitialized,
        // so ads fail unless a test calls NovaSDK.init.
        for (Object[] s : statics) {
            Field field = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            field.setAccessible(true);
            field.set(null, s[2]);
        }
    }

    protected static void idle(long millis) {
        // Runs every task due within the window, delayed posts included; for example, idle(2000)
        // fires a 2000 ms postDelayed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the next activity that the app asked for and ends the previous one if it finished. */
    protected static ActivityController<? extends Activity> startNext(
            ActivityController<? extends Activity> previous) throws ClassNotFoundException {
        // Each call removes one recorded start intent, so any start is consumed once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Works only for intents with an explicit component.
        ActivityController<? extends Activity> next = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        // The next activity is started before the previous one stops. The started-activity count
        // therefore goes 1, 2, 1 and never reaches 0, so the switch itself triggers no hot splash.
        if (previous.get().isFinishing()) {
            previous.pause().stop().destroy();
        }
        return next;
    }

    /** The floating icon on the decor view, or null. */
    protected static ImageView icon(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only direct children of the decor view are checked, and the first ImageView wins.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ImageView) {
                return (ImageView) decor.getChildAt(i);
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth-first in child order; the instanceof test in the loop condition ends
        // the loop at leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
