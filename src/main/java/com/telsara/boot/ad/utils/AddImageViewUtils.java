/*
 * Places a floating reward icon on the window of the current Activity; tapping it opens
 * TransparentLoadAdActivity with extras naming a call and an ad unit. One shared instance keeps a
 * weak reference to the Activity last passed to getInstance, and every later call acts on that
 * Activity's window. showLocalIcon adds the icon after 1 second through mHandler. removeLocalIcon
 * clears that handler and detaches any attached icon on the UI thread. Both do nothing while ads
 * are turned off.
 */
package com.telsara.boot.ad.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.boot.faker.TransparentLoadAdActivity;
import com.telsara.boot.R;

import java.lang.ref.WeakReference;

import org.trade.saturn.stark.privacy.DPUtil;

public class AddImageViewUtils {

    /**
     * Reused while it belongs to the stored Activity and replaced by a new ImageView when that
     * Activity changes.
     */
    private ImageView mMoreView;
    /**
     * Holds only the delayed add posted by showLocalIcon.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Overwritten on each add, so it is the window the icon was last added to.
     */
    private FrameLayout mDecorView;
    private WeakReference<Activity> mRef;

    /**
     * volatile lets the double-checked creation in getInstance hand a fully built instance to
     * other threads.
     */
    private static volatile AddImageViewUtils instance;
    private ImageView mMoreView1;

    /**
     * Views are added to the window of the Activity last passed to getInstance.
     */
    private AddImageViewUtils(Activity activity) {
        mRef = new WeakReference<>(activity);
    }

    // 获取实例
    public static AddImageViewUtils getInstance(Activity activity) {
        // The outer check skips the lock once the instance exists; the inner check, inside the
        // lock, stops two threads from both building one.
        if (instance == null) {
            synchronized (AddImageViewUtils.class) {
                if (instance == null) {
                    instance = new AddImageViewUtils(activity);
                }
            }
        }
        // Runs on every call, so the latest caller's Activity replaces the stored one even when
        // the instance already existed.
        instance.mRef = new WeakReference<>(activity);
        return instance;
    }

    public void showLocalIcon() {
        if (CommUtils.isAdOpen()) {
            // Posted on mHandler, so removeLocalIcon cancels a pending add.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 右上
                    addRewardIcon(Gravity.TOP | Gravity.RIGHT, 0, 120, 20, 0);
                }
            }, 1000);
        }
    }


    private void addRewardIcon(int gravity, int l, int t, int r, int b) {
        // The decor view is cast to FrameLayout, and the stored Activity must still be reachable
        // when this runs, because each mRef.get() here is dereferenced.
        mDecorView = (FrameLayout) mRef.get().getWindow().getDecorView();
        // One ImageView per Activity, so the parent check below takes the last icon off before it
        // is added again.
        if (mMoreView == null || mMoreView.getContext() != mRef.get()) {
            mMoreView = new ImageView(mRef.get());
        }
        // The image is set on each add, even when the view is reused.
        mMoreView.setImageResource(R.drawable.icon_airplane);

        if (mDecorView != null && mMoreView != null) {
            // 清空上次Icon
            if (mMoreView.getParent() != null) {
                ((ViewGroup) mMoreView.getParent()).removeView(mMoreView);
            }

            // Width and height are both 120 dp, converted to pixels with DPUtil.dp2px.
            int size = 120;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DPUtil.dp2px(mRef.get(), size), DPUtil.dp2px(mRef.get(), size));
            // Zero means no gravity was given; the icon then sits centred on the right edge.
            if (gravity != 0) {
                layoutParams.gravity = gravity;
            } else {
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            // Zero margins are skipped and stay at 0. For showLocalIcon's call (TOP|RIGHT, 0, 120,
            // 20, 0), only a 120 dp top margin and a 20 dp right margin are set.
            if (l != 0) {
                layoutParams.leftMargin = DPUtil.dp2px(mRef.get(), l);
            }
            if (t != 0) {
                layoutParams.topMargin = DPUtil.dp2px(mRef.get(), t);
            }
            if (r != 0) {
                layoutParams.rightMargin = DPUtil.dp2px(mRef.get(), r);
            }
            if (b != 0) {
                layoutParams.bottomMargin = DPUtil.dp2px(mRef.get(), b);
            }

            mDecorView.addView(mMoreView, layoutParams);
            // The listener reads mRef when tapped, so the ad screen starts from whichever Activity
            // getInstance saw last.
            mMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardVideoAd(mRef.get(), "ClickRocker", "unit_home_game_main_reward_prop");
                }
            });
        }
    }

    private void addRewardIcon1(int gravity, int l, int t, int r, int b) {
        mDecorView = (FrameLayout) mRef.get().getWindow().getDecorView();
        mMoreView1 = new ImageView(mRef.get());
        mMoreView1.setImageResource(R.drawable.icon_tan_big);

        if (mDecorView != null && mMoreView1 != null) {
            // 清空上次Icon
            if (mMoreView1.getParent() != null) {
                ((ViewGroup) mMoreView1.getParent()).removeView(mMoreView1);
            }

            int size = 120;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DPUtil.dp2px(mRef.get(), size), DPUtil.dp2px(mRef.get(), size));
            if (gravity != 0) {
                layoutParams.gravity = gravity;
            } else {
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            if (l != 0) {
                layoutParams.leftMargin = DPUtil.dp2px(mRef.get(), l);
            }
            if (t != 0) {
                layoutParams.topMargin = DPUtil.dp2px(mRef.get(), t);
            }
            if (r != 0) {
                layoutParams.rightMargin = DPUtil.dp2px(mRef.get(), r);
            }
            if (b != 0) {
                layoutParams.bottomMargin = DPUtil.dp2px(mRef.get(), b);
            }

            mDecorView.addView(mMoreView1, layoutParams);
            mMoreView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRewardVideoAd(mRef.get(), "Load2", "unit_home_main_reward_prop");
                }
            });
        }
    }

    /**
     * Does nothing while ads are off; otherwise cancels a pending add and detaches both icons on
     * the UI thread of the stored Activity.
     */
    public void removeLocalIcon() {
        if (CommUtils.isAdOpen()) {
            // Cancels a showLocalIcon add still waiting out its 1 second, so the icon does not
            // appear after removal.
            mHandler.removeCallbacksAndMessages(null);
            // Views are changed on the UI thread; the parent checks turn a repeat call, or a call
            // with no icon shown, into a no-op.
            mRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mMoreView != null && mMoreView.getParent() != null) {
                        ((ViewGroup) mMoreView.getParent()).removeView(mMoreView);
                    }
                    if (mMoreView1 != null && mMoreView1.getParent() != null) {
                        ((ViewGroup) mMoreView1.getParent()).removeView(mMoreView1);
                    }
                }
            });
        }
    }

    // 通过透明Activity调用c#方法并加载激励视频广告
    private void showRewardVideoAd(Activity activity, String params, String unit) {
        // The extras carry invoke type "key_invoke_type_send", target class "Util" and method
        // "GetAndroidMsg" with the caller's params, plus the caller's ad unit.
        Intent intent = new Intent(activity, TransparentLoadAdActivity.class);
        intent.putExtra("key_invoke_type", "key_invoke_type_send");
        intent.putExtra("key_invoke_class", "Util");
        intent.putExtra("key_invoke_method", "GetAndroidMsg");
        intent.putExtra("key_invoke_params", params);
        intent.putExtra("key_unit", unit);
        activity.startActivity(intent);
    }
}
