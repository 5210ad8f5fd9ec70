/*
 * Settings screen whose three switches are backed by the boolean preferences "sleep_clock",
 * "sleep_clock_get_up" and "sleep_clock_go_bed", each defaulting to false. The main switch also
 * shows or hides the detail layout. It shares its key with the logo toggle in SleepActivity. Every
 * change is written to preferences at once.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.utils.ViewHelper;

public class SleepSettingActivity extends BasePresenterActivity {

    @BindView(R.id.swipe_clock)
    Switch mSwipeClock;
    @BindView(R.id.swipe_get_up)
    Switch mSwipeGetUp;
    @BindView(R.id.swipe_sleep)
    Switch mSwipeSleep;
    @BindView(R.id.ll_detail)
    LinearLayout mLlDetail;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SleepSettingActivity.class));
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // All three flags are read first so the switches and the detail panel start from the
        // stored state.
        boolean sleepClock = sharedPreferencesHelper.getBoolean("sleep_clock", false);
        boolean sleepClockGetUp = sharedPreferencesHelper.getBoolean("sleep_clock_get_up", false);
        boolean sleepClockGoBed = sharedPreferencesHelper.getBoolean("sleep_clock_go_bed", false);
        ViewHelper.setHidden(mLlDetail, !sleepClock);
        // The checked states are restored before any listener is attached, so restoring them
        // writes nothing back to preferences.
        mSwipeClock.setChecked(sleepClock);
        mSwipeGetUp.setChecked(sleepClockGetUp);
        mSwipeSleep.setChecked(sleepClockGoBed);
        mSwipeClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the main switch off only hides the details; the other two flags keep
                // their stored values.
                ViewHelper.setHidden(mLlDetail, !isChecked);
                sharedPreferencesHelper.putBoolean("sleep_clock", isChecked);
            }
        });

        mSwipeGetUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferencesHelper.putBoolean("sleep_clock_get_up", isChecked);
            }
        });
        mSwipeSleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sharedPreferencesHelper.putBoolean("sleep_clock_go_bed", isChecked);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sleep_set;
    }
}
