/*
 * A bottom popup with one wheel over a caller-supplied list of day labels. It reuses the gender
 * layout and its wheel id. The data argument preselects position 0, 1 or 2 when it equals the
 * label for today, tomorrow or the day after. Confirm hands mList's entry at the selected position
 * to OnTimeSelectListener and closes, and Cancel only closes.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

/**
 * 时间选择器
 */
public class PlanTimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private OnTimeSelectListener mTimeSelectListener;

    private View btnSubmit, btnCancel;
    private TextView tvTitle;


    String mData;
    private final ArrayWheelAdapter mAdapter;
    WheelView mWheelView;
    private ArrayList<String> mList;


    public PlanTimePickerView(Context context, ArrayList<String> list, String data) {
        super(context);
        mList = list;
        // Inflating into contentContainer must happen first, because every findViewById below
        // searches the inflated views.
        LayoutInflater.from(context).inflate(R.layout.widget_pickerview_gender, contentContainer);
        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // ----日期转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mWheelView = (WheelView) findViewById(R.id.gender);
        mAdapter = new ArrayWheelAdapter<String>(list);
        mWheelView.setAdapter(mAdapter);

        // Each label maps to a fixed position, so the list must begin with today, tomorrow and the
        // day after, in that order. For example, "明天" selects item 1. A null or any other value
        // leaves the wheel's initial position unchanged.
        if ("今天".equals(data)){
            mWheelView.setCurrentItem(0);
        }
        if ("明天".equals(data)){
            mWheelView.setCurrentItem(1);
        }
        if ("后天".equals(data)){
            mWheelView.setCurrentItem(2);
        }


    }


    public void setCyclic(boolean cyclic) {
        mWheelView.setCyclic(cyclic);
    }


    @Override
    public void onClick(View v) {
        // A view whose tag is not a String causes a ClassCastException. A null tag causes a
        // NullPointerException at equals.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mTimeSelectListener != null) {
                // The returned string comes from mList, so it is the label itself, not its
                // position.
                String result = mList.get(mWheelView.getCurrentItem());
                mTimeSelectListener.onTimeSelect(result);
            }
            dismiss();
        }
    }

    /**
     * Without a listener, Confirm still closes the popup but reports nothing.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.mTimeSelectListener = timeSelectListener;
    }

    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public interface OnTimeSelectListener {
        public void onTimeSelect(String time);
    }

}
