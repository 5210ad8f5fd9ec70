/*
 * Shows a one-wheel dialog for picking an age from a list of strings the caller passes in, and
 * reports the chosen entry through OnAgeSelectListener. The constructor inflates the layout into
 * the base picker's container and tags the two buttons so that one onClick can tell them apart. It
 * then sets the wheel's starting item. On submit, the wheel's current index is read back into the
 * same list.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

/**
 * 选择年龄
 */

public class AgePickerView extends BasePickerView implements View.OnClickListener {

    private final ArrayWheelAdapter mAdapter;
    private ArrayList<String> mList;
    private OnAgeSelectListener mAgeSelectListener;

    WheelView mWheelView;

    private static final String TAG_CANCEL = "cancel";

    private static final String TAG_SUBMIT = "submit";

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    public AgePickerView(Context context, ArrayList<String> list, String age) {
        super(context);
        this.mList = list;
        LayoutInflater.from(context).inflate(R.layout.widget_pickerview_num, contentContainer);

        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // ----转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mWheelView = (WheelView) findViewById(R.id.gender);

        mAdapter = new ArrayWheelAdapter(list);
        mWheelView.setAdapter(mAdapter);
        mWheelView.setLabel("岁");
        // An age of "0" means no age is known, and the wheel starts at index 29. Any other age
        // maps to index age minus one, so "25" selects item 24. A null or non-numeric age reaches
        // Integer.valueOf and throws NumberFormatException.
        if (!"0".equals(age)) {
            mWheelView.setCurrentItem(Integer.valueOf(age) - 1);
        } else {
            mWheelView.setCurrentItem(29);
        }
    }

    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        mWheelView.setCyclic(cyclic);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // Any tag other than the cancel tag counts as submit. The listener, if set, gets the list
        // entry at the wheel's current index, and the dialog closes in both cases.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mAgeSelectListener != null) {
                mAgeSelectListener.OnAgeSelect(mList.get(mWheelView.getCurrentItem()));
            }
            dismiss();
        }
    }

    public void setOnAgeSelectListener(OnAgeSelectListener listener) {
        mAgeSelectListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnAgeSelectListener {
        void OnAgeSelect(String age);
    }
}
