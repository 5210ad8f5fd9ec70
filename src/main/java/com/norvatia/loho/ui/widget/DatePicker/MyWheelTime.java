/*
 * A time picker that hides the year, month and day wheels of a shared layout and drives two
 * wheels, one for hours and one for minutes. The constructors only store the root view, so
 * setPicker must run before setCyclic, getHour or getMinutes, because the wheel fields stay null
 * until then. setPicker builds both wheels and attaches listeners. The listeners use mStartMin to
 * keep the minute wheel in range at hour items 0 and 9. They report each change as a pair of item
 * positions through onPickChangeListener.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.View;

import com.norvatia.loho.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 时间选择器
 */
public class MyWheelTime {
    private WheelView wv_hours;
    private WheelView wv_mins;
    private View view;
    /**
     * Minute bound set by setPicker and read by both wheel listeners when the hour wheel sits on
     * item 0 or item 9.
     */
    private int mStartMin;
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static final int DEFULT_START_YEAR = 1900;
    public static final int DEFULT_END_YEAR = 2049;
    private int startYear = DEFULT_START_YEAR;
    private int endYear = DEFULT_END_YEAR;

    public MyWheelTime(View view) {
        this.view = view;
        setView(view);
    }

    public MyWheelTime(View view, TimePickerView.Type type) {
        this.view = view;
        setView(view);
    }

    /**
     * 设置可以选择的时间范围
     *
     * @param startHour 当前小时，小时滚轮从其后三小时开始
     * @param startMin  分钟滚轮的初始分钟
     * @param listener  选择变化回调
     */
    public void setPicker(int startHour, final int startMin, final onPickChangeListener listener) {
        // Stored in a field so the anonymous listeners below compare against the same value that
        // setPicker received.
        mStartMin = startMin;
        Context context = view.getContext();
        // 隐藏年月日滚轮
        final View ll_year = view.findViewById(R.id.year);
        ll_year.setVisibility(View.GONE);
        final View ll_month = view.findViewById(R.id.month);
        ll_month.setVisibility(View.GONE);
        final View ll_day = view.findViewById(R.id.day);
        ll_day.setVisibility(View.GONE);

        // 时
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        // Starts the hour range three hours after startHour and wraps past midnight. For example,
        // 10 gives 13, and 22 gives 22 - 21 = 1 instead of 25.
        int startH = 0;
        if (startHour + 3 >= 24) {
            startH = startHour - 21;
        } else {
            startH = startHour + 3;
        }

        // The first argument is the wrapped start hour and the second is the fixed 24.
        wv_hours.setAdapter(new MyNumericWheelAdapter(startH, 24));
        wv_hours.setLabel(context.getString(R.string.text_hours));// 添加文字
        // Initial positions are fixed: hour item 5, and minute item startMin.
        wv_hours.setCurrentItem(5);
        wv_hours.setItemsVisible(7);

        // 分
        wv_mins = (WheelView) view.findViewById(R.id.min);
        // Minute items run from 0 to 59, so a minute's position is the minute itself and startMin
        // should fall in that range.
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59));
        wv_mins.setLabel(context.getString(R.string.pickerview_minutes));// 添加文字
        wv_mins.setCurrentItem(startMin);
        wv_mins.setItemsVisible(7);


        // Hour items 0 and 9 are the ends of the range. Moving onto item 9 pulls a later minute
        // back to mStartMin, and moving onto item 0 pulls an earlier minute up to it.
        WheelView.OnItemSelectedListener hoursListener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the minute position before any change, so the comparison uses the value
                // shown when the hour moved.
                int mins = wv_mins.getCurrentItem();
                if (index == 9 && mins > mStartMin) {
                    wv_mins.setCurrentItem(mStartMin);
                    listener.onChange(getHour(), getMinutes());
                }
                if (index == 0 && mins < mStartMin) {
                    wv_mins.setCurrentItem(mStartMin);
                }

                // Fires on every hour change, including after the minute wheel has been pulled
                // back to mStartMin.
                listener.onChange(getHour(), getMinutes());
            }
        };

        WheelView.OnItemSelectedListener minsListener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int min = wv_mins.getCurrentItem();
                // Applies the same bounds as the hour listener, this time when the minute wheel
                // moves: the new minute index is checked against mStartMin for hour items 9 and 0.
                if (wv_hours.getCurrentItem() == 9 && index > mStartMin) {
                    wv_mins.setCurrentItem(mStartMin);
                }
                if (wv_hours.getCurrentItem() == 0 && index < mStartMin) {
                    wv_mins.setCurrentItem(mStartMin);
                }

                listener.onChange(getHour(), getMinutes());
            }
        };
        wv_hours.setOnItemSelectedListener(hoursListener);
        wv_mins.setOnItemSelectedListener(minsListener);
        wv_hours.setTextSize(24);
        wv_mins.setTextSize(24);
    }


    /**
     * Only the hour and minute wheels are affected. Calling this before setPicker dereferences
     * null wheels.
     */
    public void setCyclic(boolean cyclic) {
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Returns the selected position in the hour wheel, not a value read from its adapter, which
     * starts at the wrapped hour.
     */
    public int getHour() {
        return wv_hours.getCurrentItem();
    }

    /**
     * Because the minute adapter starts at 0, the position equals the minute shown.
     */
    public int getMinutes() {
        return wv_mins.getCurrentItem();
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * Package-private callback that receives the hour and minute positions after each wheel
     * change.
     */
    interface onPickChangeListener {
        void onChange(int hour, int mins);
    }
}
