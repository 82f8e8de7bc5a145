/*
 * Static checks: isAdOpen reads the ad_open bool resource through the application, and
 * isTopActivity tells whether a process named exactly like the package is at foreground
 * importance.
 */
package com.telsara.boot.ad.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.telsara.boot.R;

import java.util.List;

public class CommUtils {

    /**
     * 广告总开关, the ad_open bool resource.
     */
    public static boolean isAdOpen() {
        return ApplicationUtils.getApplication().getResources().getBoolean(R.bool.ad_open);
    }

    /**
     * Whether the app of that package is the one in front.
     */
    public static boolean isTopActivity(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as not in front.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Names must match exactly, so a process such as pkg:remote is not matched; the first
            // match alone decides.
            if (info.processName.equals(packageName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
