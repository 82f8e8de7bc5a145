package org.trade.saturn.stark.privacy;

import android.content.Context;

/**
 * Stand-in for the ad network's privacy consent store: the consent is kept in SharedPreferences.
 */
public class PrivacyClient {
    private static final String PREFS = "stark_privacy";
    private static final String KEY_AGREED = "privacy_agreed";

    public static boolean isPrivacyAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }

    public static void setPrivacyAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, agreed).apply();
    }
}
