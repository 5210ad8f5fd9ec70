/*
 * Shows an hour and minute picker in BasePickerView's bottom panel. The constructor inflates the
 * layout into contentContainer, tags the two buttons and hands the wheel container to MyWheelTime,
 * starting at the current time. Submit passes MyWheelTime's hour and minutes to the
 * OnTimeSelectListener, if one is set. Both buttons then dismiss the panel.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.Calendar;

/**
 * 时间选择器, built on MyWheelTime: an hour wheel and a minute wheel
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {

    /**
     * 选择模式. MyWheelTime shows hours and minutes only.
     */
    public enum Type {
        HOURS_MINS
    }

    MyWheelTime wheelTime;
    private OnTimeSelectListener timeSelectListener;

    private static final String TAG_CANCEL = "cancel";

    private static final String TAG_SUBMIT = "submit";

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    public TimePickerView(Context context, Type type) {
        super(context);
        // This must come after super(context), which creates contentContainer and the view that
        // findViewById below searches.
        LayoutInflater.from(context).inflate(R.layout.widget_my_pickerview_time, contentContainer);

        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        // onClick tells the buttons apart by these tags, and any tag other than cancel counts as
        // submit.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        // ----时间转轮
        final View timepickerview = findViewById(R.id.timepicker);
        wheelTime = new MyWheelTime(timepickerview, type);
        // The wheels start from the current hour and minute.
        Calendar calendar = Calendar.getInstance();
        // The change listener is empty, so only submit reports a time.
        wheelTime.setPicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                new MyWheelTime.onPickChangeListener() {
                    @Override
                    public void onChange(int hour, int mins) {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (timeSelectListener != null) {
                // The values are read when submit is clicked, so they are the wheels' positions at
                // that moment.
                timeSelectListener.onTimeSelect(wheelTime.getHour(), wheelTime.getMinutes());
            }
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * hour is the hour wheel's position and min the minute, as MyWheelTime reports them.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(int hour, int min);
    }
}
