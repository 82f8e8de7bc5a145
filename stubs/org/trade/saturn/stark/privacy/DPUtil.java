package org.trade.saturn.stark.privacy;

import android.content.Context;

/**
 * Stand-in for the ad network's dp helper.
 */
public class DPUtil {

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
