/*
 * Shows a dialog that back presses and outside taps cannot dismiss; Agree stores consent through
 * PrivacyClient and then calls onAgreed, while Disagree only calls onDisAgreed and stores nothing.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.telsara.boot.R;

import org.trade.saturn.stark.privacy.PrivacyClient;

public class PrivacyUtils {

    public interface PrivacyAgreeListener {
        void onAgreed();

        void onDisAgreed();
    }

    /**
     * 隐私政策和用户协议弹窗; only Agree records consent.
     */
    public static void showPrivacyAndTerms(Activity activity, PrivacyAgreeListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.privacy_title)
                .setMessage(R.string.privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_agree, (dialog, which) -> {
                    // Consent is stored before the callback, so code run from onAgreed already
                    // sees it as given.
                    PrivacyClient.setPrivacyAgreed(activity, true);
                    listener.onAgreed();
                })
                .setNegativeButton(R.string.privacy_disagree, (dialog, which) -> listener.onDisAgreed())
                .show();
    }
}
