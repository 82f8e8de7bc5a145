/*
 * Not an assertion test. It opens the manifest's launcher activity, then for 100 rounds of 100 ms
 * (10 s of looper time) prints each new dialog with its title and button texts, and each activity
 * it brings to the front. It never presses a button, so a dialog that waits for an answer stays
 * up.
 */
package com.telsara.boot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, with Robolectric as the host: starts the manifest's launcher activity and prints each
 * activity that comes to the front and each dialog that shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // Limiting the intent to this package makes resolveActivity return the app's own launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo;
        ActivityController<? extends Activity> front = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), launcher).setup();
        System.out.println("front: " + info.name);
        AlertDialog printed = null;
        for (int i = 0; i < 100; i++) {
            idle(100);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The comparison is by identity, so each dialog prints once even though
            // getLatestDialog keeps returning it; a non-AlertDialog would fail the cast.
            if (dialog != null && dialog != printed) {
                printed = dialog;
                System.out.println("dialog: " + shadowOf(dialog).getTitle() + " ["
                        + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                        + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
            }
            // One pending start is taken per round.
            ActivityController<? extends Activity> next = startNext(front);
            if (next != null) {
                front = next;
                System.out.println("front: " + front.get().getClass().getName());
            }
        }
    }
}
