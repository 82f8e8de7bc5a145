package org.trade.saturn.stark.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.trade.saturn.stark.core.api.NovaSDK;

/**
 * Stand-in for the ad network's full-screen ad (the network is not rebuilt here): a plain view
 * over the Activity with the placement id and a Skip button, closed by Skip or after 5 seconds.
 */
public class FullScreenAd {
    private static final String TAG = "FullScreenAd";

    public interface Listener {
        void onAdShow();

        void onAdError(String message);

        void onAdClicked();

        void onAdClose();
    }

    private final String mPlacementId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mView;
    private Button mSkip;
    private Listener mListener;
    private int mSecondsLeft;
    private final Runnable mCountdown = new Runnable() {
        @Override
        public void run() {
            if (mSecondsLeft == 0) {
                close();
                return;
            }
            mSkip.setText("Skip " + mSecondsLeft--);
            mHandler.postDelayed(this, 1000);
        }
    };

    public FullScreenAd(String placementId) {
        mPlacementId = placementId;
    }

    public void show(Activity activity, Listener listener) {
        mListener = listener;
        if (!NovaSDK.isInitialized() || TextUtils.isEmpty(mPlacementId)) {
            listener.onAdError("no ad for placement '" + mPlacementId + "'");
            return;
        }
        mView = new FrameLayout(activity);
        mView.setBackgroundColor(Color.rgb(21, 101, 192));
        mView.setOnClickListener(v -> {
            Log.i(TAG, "clicked " + mPlacementId);
            mListener.onAdClicked();
        });
        TextView text = new TextView(activity);
        text.setText(mPlacementId);
        text.setTextColor(Color.WHITE);
        mView.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mSkip = new Button(activity);
        mSkip.setOnClickListener(v -> close());
        mView.addView(mSkip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Log.i(TAG, "shown " + mPlacementId);
        listener.onAdShow();
        mSecondsLeft = 5;
        mCountdown.run();
    }

    private void close() {
        destroy();
        Log.i(TAG, "closed " + mPlacementId);
        mListener.onAdClose();
    }

    public void destroy() {
        mHandler.removeCallbacks(mCountdown);
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
