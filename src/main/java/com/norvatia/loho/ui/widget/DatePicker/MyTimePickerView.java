/*
 * Shows a dialog with hour and minute wheels and a line that suggests a time range worked out from
 * the current clock. MyWheelTime runs the wheels. Each wheel change goes to OnTimeSelectListener
 * with isSubmit false. The submit button sends the wheels' final hour and minute with isSubmit
 * true and then closes the dialog. The listener field is read at call time, so it can be set after
 * construction.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.Date;

/**
 * 时间选择对话框
 */
public class MyTimePickerView extends BasePickerView implements View.OnClickListener {

    MyWheelTime wheelTime;
    private OnTimeSelectListener mTimeSelectListener;

    private static final String TAG_CANCEL = "cancel";

    private static final String TAG_SUBMIT = "submit";

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    private final View mLlRoot;

    public MyTimePickerView(Context context, int hour, int minute) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_my_pickerview_time, contentContainer);

        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        final View timepickerview = findViewById(R.id.timepicker);
        mLlRoot = findViewById(R.id.ll_root);
        wheelTime = new MyWheelTime(timepickerview, TimePickerView.Type.HOURS_MINS);
        // Each change that MyWheelTime reports is passed on only if a listener is set, and it does
        // not close the dialog.
        wheelTime.setPicker(hour, minute, new MyWheelTime.onPickChangeListener() {
            @Override
            public void onChange(int hour, int minute) {
                if (mTimeSelectListener != null) {
                    mTimeSelectListener.onTimeSelect(hour, minute, false);
                }
            }
        });
        // The suggestion is filled in once at construction; calling setShowSuggest again
        // recomputes it from the clock.
        setShowSuggest();
    }

    public void setLlRootBackground(@ColorInt int color) {
        mLlRoot.setBackgroundColor(color);
    }

    public void setCyclic(boolean cyclic) {
        wheelTime.setCyclic(cyclic);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mTimeSelectListener != null) {
                mTimeSelectListener.onTimeSelect(wheelTime.getHour(), wheelTime.getMinutes(), true);
            }
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mTimeSelectListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * 显示建议时间
     */
    public void setShowSuggest() {
        TextView tvSuggest = (TextView) contentContainer.findViewById(R.id.tv_suggest);
        tvSuggest.setText(getSuggestString());
    }

    /**
     * Builds the range from hour + 3 and hour + 12, each wrapped back below 24, using the local
     * hour from Date.getHours and padding each value to two digits. At 22:xx the start is 22 − 20
     * = 2 and the end is 22 − 11 = 11, so the prefix is followed by "02-11".
     */
    private String getSuggestString() {
        Date date = new Date(System.currentTimeMillis());
        int start, end;
        if ((date.getHours() + 3) > 23) {
            start = date.getHours() - 20;
        } else {
            start = date.getHours() + 3;
        }
        if ((date.getHours() + 12) > 23) {
            end = date.getHours() - 11;
        } else {
            end = date.getHours() + 12;
        }
        return "建议起床时间为" + (start >= 10 ? "" + start : "0" + start) + "-" + (end >= 10 ? "" + end : "0" + end);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(int hour, int min, boolean isSubmit);
    }
}
