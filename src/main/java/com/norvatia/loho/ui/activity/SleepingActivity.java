/*
 * Shows a sleep-in-progress screen built from a stored start time (epoch milliseconds) and a
 * planned duration (minutes), both read from shared preferences. It shows the current clock time,
 * the time left and the wake-up time, plus an alarm on/off state stored under "sleep_clock".
 * initData reports a sleep record through the presenter, fills the views and registers a
 * slide-to-unlock listener. That listener logs an analytics event, then replaces this screen with
 * the get-up screen. onResume refreshes the clock and the time left and fades the moon image in,
 * and onPause hides it again so the next resume replays the fade.
 */
package com.norvatia.loho.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.presenter.SleepPresenter;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.loho.ui.widget.SlideUnlockView;
import com.norvatia.net.bean.SleepBean;
import com.norvatia.net.mvp.SleepContract;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class SleepingActivity extends BaseAbstractToolBarActivity implements SleepContract.View {
    @BindView(R.id.iv_logo) ImageView mIvLogo;
    @BindView(R.id.tv_clock_state) TextView mTvClockState;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_assess_time) TextView mTvAssessTime;
    @BindView(R.id.tv_get_up_time) TextView mTvGetUpTime;
    @BindView(R.id.slideUnlockView) SlideUnlockView mSlideUnlockView;
    @BindView(R.id.riv_peak) RatioImageView mRivPeak;
    @BindView(R.id.riv_moon) RatioImageView mRivMoon;
    /**
     * Compared against System.currentTimeMillis(), so this holds epoch milliseconds.
     */
    private long sleepStartTime;//开始时间
    private int sleepDuration;//睡眠时长（分钟）

    @Override
    public IBasePresenter createPresenter() {
        return createSleepPresenter();
    }

    @Override
    public void showResult(SleepBean sleepBean) {
    }

    public SleepPresenter createSleepPresenter() {
        return new SleepPresenter(this);
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_sleeping;
    }

    @Override protected void initData() {
        ((SleepPresenter) presenter).upSleepRecord(0);
        // Both values must be read before getAssessTimeText and getGetUpTimeText run below, since
        // those methods compute from these fields.
        sleepDuration = sharedPreferencesHelper.getInt("sleep_rang");
        sleepStartTime = sharedPreferencesHelper.getLong("startSleepTime");
        // The clock is set once here and again in each onResume; nothing ticks it while the screen
        // stays in front.
        mTvTime.setText(formatTime(new Date(System.currentTimeMillis())));
        mSlideUnlockView.setDayState(0);
        mSlideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override public void setUnLocked(boolean unlock) {
                // Only a completed unlock (true) counts; a false callback does nothing.
                if (unlock) {
                    MobclickAgent.onEvent(SleepingActivity.this, AppBuryDataContact.sleepClickEnd);
                    navigateToGetUp();
                }
            }
        });
        mTvAssessTime.setText(getAssessTimeText());
        mTvGetUpTime.setText(getGetUpTimeText());
        // An absent key reads as false, so the alarm is shown as off until the toolbar toggles it.
        boolean b = sharedPreferencesHelper.getBoolean("sleep_clock", false);
        mIvLogo.setImageResource(b ? R.mipmap.ic_sleep_clock : R.mipmap.ic_sleep_clock_close);
        mTvClockState.setText(b ? "闹钟开启" : "闹钟关闭");
    }

    /**
     * 起床时间
     */
    private String getGetUpTimeText() {
        // Counted from sleepStartTime. For example, 480 minutes adds
        // 28,800,000 ms, so a start at 23:10 shows 07:10.
        long endTime = sleepStartTime + sleepDuration * 60 * 1000;
        return formatTime(new Date(endTime));
    }

    /**
     * 评估时间
     */
    private SpannableString getAssessTimeText() {
        // Time left is the planned duration minus the time since the start, clamped at zero. For
        // example, 480 minutes is 28,800,000 ms; after 3 h 10 min (11,400,000 ms) this leaves
        // 17,400,000 ms, which formats to "4时50分".
        long duration = sleepDuration * 60 * 1000;
        long timeInMillis = System.currentTimeMillis();
        long passDuration = timeInMillis - sleepStartTime;
        long l = duration - passDuration;
        // Past the planned end, the text shows 0时0分 instead of a negative time.
        if (l < 0) {
            l = 0;
        }
        int h = (int) (l / 1000 / 3600);
        int m = (int) (l / 1000 % 3600 / 60);
        String s = h + "时" + m + "分";
        SpannableString spannableString = new SpannableString(s);
        // The digits are drawn at 1.6x and the unit characters 时 and 分 at 0.8x. The digits never
        // contain those characters, so indexOf always finds the unit marks.
        spannableString.setSpan((new RelativeSizeSpan(1.6f)), 0, s.indexOf("时"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan((new RelativeSizeSpan(0.8f)), s.indexOf("时"), s.indexOf("时") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan((new RelativeSizeSpan(1.6f)), s.indexOf("时") + 1, s.indexOf("分"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan((new RelativeSizeSpan(0.8f)), s.indexOf("分"), s.indexOf("分") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Uses the device's local time zone and zero-pads both fields, so 7:05 becomes "07:05".
     */
    private String formatTime(Date date) {
        int hours = date.getHours();
        int minutes = date.getMinutes();
        String format_hour = hours < 10 ? "0" + hours : hours + "";
        String format_min = minutes < 10 ? "0" + minutes : minutes + "";
        return format_hour + ":" + format_min;
    }

    public void navigateToGetUp() {
        startActivity((new Intent(SleepingActivity.this, SleepGetUpActivity.class)));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing after starting the next screen removes this one from the back stack, so the
        // user cannot return to it.
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
        mTvTime.setText(formatTime(new Date(System.currentTimeMillis())));
        mTvAssessTime.setText(getAssessTimeText());
        // Fades the moon from fully transparent to opaque over 4000 ms.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(4000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
                // Makes the moon visible again as the fade starts, undoing the INVISIBLE set in
                // onPause.
                ViewHelper.setInvisible(mRivMoon, false);
            }

            @Override public void onAnimationEnd(Animation animation) {

            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        mRivMoon.startAnimation(animation);
    }

    /**
     * Only key-up events are intercepted; every other key code falls through to the default
     * handling.
     */
    @Override public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_BACK:
                //禁用返回键和菜单键
                break;
            default:
                return super.onKeyUp(keyCode, event);
        }
        return true;//禁止默认的按键处理。
    }

    /**
     * Reads the current flag, shows the icon and text for its opposite, and stores the opposite.
     * Example: false becomes true, showing ic_sleep_clock and "闹钟开启".
     */
    @OnClick(R.id.ll_toolbar) void clickToolbar() {
        boolean b = sharedPreferencesHelper.getBoolean("sleep_clock", false);
        mIvLogo.setImageResource(b ? R.mipmap.ic_sleep_clock_close : R.mipmap.ic_sleep_clock);
        sharedPreferencesHelper.putBoolean("sleep_clock", !b);
        mTvClockState.setText(b ? "闹钟关闭" : "闹钟开启");
    }

    @Override protected void onPause() {
        super.onPause();
        // Leaves the moon hidden so the next onResume can fade it in from nothing.
        mRivMoon.setVisibility(View.INVISIBLE);
    }


}
