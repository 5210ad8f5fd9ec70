/*
 * Lets the user choose how long to sleep, then starts sleeping with a wake-up alarm. The hour
 * wheel and the time picker both set sleepDuration, reset startHour/startMinute to the current
 * time and show the resulting get-up time. Completing the slide on the unlock view stores the
 * start time and duration in shared preferences. It then sets an alarm at start plus duration and
 * hands over to SleepingActivity. The toolbar logo flips the "sleep_clock" flag, which
 * SleepSettingActivity's main switch also reads and writes.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.app.AppBuryDataContact;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.clock.AlarmManagerUtil;
import com.norvatia.loho.ui.widget.DatePicker.MyTimePickerView;
import com.norvatia.loho.ui.widget.DatePicker.NumericWheelAdapter;
import com.norvatia.loho.ui.widget.DatePicker.WheelView;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.loho.ui.widget.SlideUnlockView;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Random;

public class SleepActivity extends BaseAbstractToolBarActivity {

    @BindView(R.id.wheelView_hour)
    WheelView mWheelViewHour;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_get_up)
    TextView mTvGetUp;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.slideUnlockView)
    SlideUnlockView mSlideUnlockView;
    @BindView(R.id.tv_min)
    TextView mTvMin;
    @BindView(R.id.riv_peak)
    RatioImageView mRivPeak;
    /**
     * 睡眠时长（分钟），默认为8小时
     */
    private int sleepDuration = 480;
    /**
     * Clock time the alarm is counted from. It is reset to now whenever the wheel changes or the
     * picker opens, so it can be earlier than the moment the user actually slides to start.
     */
    private int startHour;
    private int startMinute;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, SleepActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sleep;
    }

    @Override
    protected void initData() {
        initWheelView();
        initToolbar();
        initUnlockView();
    }

    private void initWheelView() {
        // Index i on this wheel is treated as 3 + i hours throughout this class, so index 5 means
        // 8 hours and matches the default of 480 minutes.
        mWheelViewHour.setAdapter(new NumericWheelAdapter(3, 12));
        mWheelViewHour.setLabel(getString(R.string.text_hours));
        mWheelViewHour.setIsDrawLabel(true);
        mWheelViewHour.setCurrentItem(3);
        mWheelViewHour.setCyclic(false);
        mWheelViewHour.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mTvMin.setText(String.format("00"));
                Date date1 = new Date(System.currentTimeMillis());
                startHour = date1.getHours();
                startMinute = date1.getMinutes();
                sleepDuration = (3 + index) * 60;
                showGetUpTime(date1.getHours() + index + 3, date1.getMinutes());
            }
        });
        mWheelViewHour.setItemsVisible(7);
        mWheelViewHour.setCurrentItem(5);
        // Shows the default get-up time, now plus 8 hours, before the user touches anything.
        Date date1 = new Date(System.currentTimeMillis());
        startHour = date1.getHours();
        startMinute = date1.getMinutes();
        showGetUpTime(date1.getHours() + 8, date1.getMinutes());
    }

    private void initUnlockView() {
        mSlideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean mUnLocked) {
                // Only a completed slide starts sleeping; false is ignored.
                if (mUnLocked) {
                    MobclickAgent.onEvent(SleepActivity.this, AppBuryDataContact.sleepClickStart);
                    startSleeping();
                }
            }
        });
    }

    /**
     * Stores the start time and duration under the keys SleepGetUpActivity reads back, then sets
     * the alarm. Finishing keeps the back key in SleepingActivity from returning here.
     */
    public void startSleeping() {
        sharedPreferencesHelper.putLong("startSleepTime", System.currentTimeMillis());
        sharedPreferencesHelper.putInt("sleep_rang", sleepDuration);
        setAlarm();
        startActivity(new Intent(SleepActivity.this, SleepingActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * 按开始时间加睡眠时长设置起床闹钟
     */
    private void setAlarm() {
        // Adds the duration to startHour:startMinute on a 24-hour clock, wrapping the hour and
        // carrying the minutes at most once. Example: start 22:50 with 510 minutes gives hour 22 +
        // 8 = 30, wrapped to 6. The minute is 50 + 30 = 80, which becomes 20 with the hour raised
        // to 7, so the alarm is set for 07:20.
        int hour, minute;
        if (sleepDuration / 60 + startHour > 23)
            hour = (startHour + sleepDuration / 60) - 24;
        else
            hour = startHour + sleepDuration / 60;
        minute = startMinute + sleepDuration % 60;
        if (minute > 59) {
            minute = minute - 60;
            hour++;
            if (hour > 23)
                hour = hour - 24;
        }
        // A new random int is passed on every call; the other arguments go to AlarmManagerUtil as
        // they stand.
        AlarmManagerUtil.setAlarmClock(this, 0, hour, minute, new Random().nextInt(),0, "该起床了",0);
    }


    public void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setSupportActionBar(mToolbar);

        // The logo's icon mirrors the "sleep_clock" flag, the same key SleepSettingActivity's main
        // switch uses.
        boolean status = sharedPreferencesHelper.getBoolean("sleep_clock", false);
        mIvLogo.setImageResource(status ? R.mipmap.ic_sleep_clock : R.mipmap.ic_sleep_clock_close);
        mIvLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on each click rather than reusing the value from setup,
                // so a change made in SleepSettingActivity meanwhile is respected.
                boolean status = sharedPreferencesHelper.getBoolean("sleep_clock", false);
                mIvLogo.setImageResource(!status ? R.mipmap.ic_sleep_clock : R.mipmap.ic_sleep_clock_close);
                sharedPreferencesHelper.putBoolean("sleep_clock", !status);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sleep_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_set_clock:
                SleepSettingActivity.start(this);
                break;
        }
        // After launching SleepSettingActivity, the item still falls through to the base handling.
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.tv_get_up)
    void setGetUpTime() {
        // Refreshes the reference time before opening the picker, which is given it as its
        // starting point.
        Date date = new Date(System.currentTimeMillis());
        startHour = date.getHours();
        startMinute = date.getMinutes();
        MyTimePickerView timePickerView = new MyTimePickerView(this, startHour, startMinute);
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.setOnTimeSelectListener(new MyTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(int hour, int minute, boolean isChange) {
                // The picker's hour is read as an offset, 3 + hour past startHour, so in both
                // branches below the wheel index works out from the picker's hour.
                int time = hour + 3 + startHour;
                showGetUpTime(time, minute);
                if (isChange) {
                    // When the chosen minute is at or after startMinute, e.g. start 22:10 with
                    // picker hour 5 and minute 40, the index is 5, the label "30" and the duration
                    // 8 * 60 + 30 = 510. Otherwise one hour is borrowed: start 22:50 with hour 5
                    // and minute 20 gives index 4, label "30" and duration 7 * 60 + 30 = 450.
                    if (minute >= startMinute) {
                        // The label holds the minutes beyond the whole hours, padded to two
                        // digits.
                        mTvMin.setText(minute - startMinute >= 10 ? String.valueOf(minute - startMinute) : "0" + String.valueOf(minute - startMinute));
                        int index = time - 3 - startHour;
                        mWheelViewHour.setCurrentItem(index);
                        sleepDuration = (3 + index) * 60 + minute - startMinute;
                    } else {
                        mTvMin.setText(minute + 60 - startMinute >= 10 ? String.valueOf(minute + 60 - startMinute) : "0" + String.valueOf(minute + 60 - startMinute));
                        int index = time - 4 - startHour;
                        mWheelViewHour.setCurrentItem(index);
                        sleepDuration = (3 + index) * 60 + minute + 60 - startMinute;
                    }
                }

            }
        });
        timePickerView.show();
    }

    /**
     * Wraps the hour once by 24 and pads both parts, so hour 31 and minute 5 show as "07:05";
     * callers pass hours below 48.
     */
    private void showGetUpTime(int hour, int minute) {
        StringBuilder builder = new StringBuilder();
        hour = hour >= 24 ? hour - 24 : hour;
        if (hour < 10)
            builder.append("0");
        builder.append(hour);
        builder.append(":");
        if (minute < 10)
            builder.append("0");
        builder.append(minute);
        mTvGetUp.setText(builder.toString());
    }

}
