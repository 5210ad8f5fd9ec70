/*
 * Shows a one-wheel dialog for choosing a gender from a list the caller passes in, and reports the
 * chosen string through OnGenderSelectListener. The constructor fills the base picker's container
 * from the layout and tags the submit and cancel buttons so that one onClick handler can tell them
 * apart. It then binds the list to the wheel. On submit, the wheel's current index is looked up in
 * the same list.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

/**
 * 选择性别的（男，女）
 */
public class GenderPickerView extends BasePickerView implements View.OnClickListener{

    private final ArrayWheelAdapter mAdapter;
    private ArrayList<String> mList;
    private OnGenderSelectListener mGenderSelectListener;

    WheelView mWheelView;
    String mGender;

    private static final String TAG_CANCEL = "cancel";

    private static final String TAG_SUBMIT = "submit";

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    public GenderPickerView(Context context, ArrayList<String> list, String gender) {
        super(context);
        this.mList = list;
        this.mGender = gender;
        LayoutInflater.from(context).inflate(R.layout.widget_pickerview_gender, contentContainer);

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

        // Only the exact string "男" moves the wheel, to item 0. Any other value, null included,
        // leaves the wheel on the item it starts at.
        if ("男".equals(gender)) {
            mWheelView.setCurrentItem(0);
        }
    }

    /**
     * 设置是否循环滚动
     * @param cyclic 是否循环
     */
    public void setCyclic(boolean cyclic) {
        mWheelView.setCyclic(cyclic);
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // The cancel tag only dismisses. Every other click sends the list entry under the wheel to
        // the listener, if one is set, and then dismisses.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mGenderSelectListener != null) {
                mGenderSelectListener.onGenderSelect(mList.get(mWheelView.getCurrentItem()));
            }
            dismiss();
        }
    }

    public void setOnGenderSelectListener(OnGenderSelectListener listener) {
        mGenderSelectListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnGenderSelectListener {
        void onGenderSelect(String gender);
    }
}
