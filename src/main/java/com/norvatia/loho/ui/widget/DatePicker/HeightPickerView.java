/*
 * Shows a one-wheel dialog for choosing a height in centimetres from a list of strings the caller
 * passes in. It reports the chosen entry through OnHeightSelectListener, which is registered with
 * setOnGenderSelectListener. The constructor fills the base picker's container, tags both buttons
 * for the shared onClick, and sets the text size and the "cm" label. It picks the starting item
 * from the given height or, when that is "0", from the gender.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

/**
 * 选择身高的（160、170。。）
 */
public class HeightPickerView extends BasePickerView implements View.OnClickListener {

    private final ArrayWheelAdapter mAdapter;
    private ArrayList<String> mList;
    private OnHeightSelectListener mHeightSelectListener;

    WheelView mWheelView;
    String mGender;

    private static final String TAG_CANCEL = "cancel";

    private static final String TAG_SUBMIT = "submit";

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    public HeightPickerView(Context context, ArrayList<String> list, String gender, String height) {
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
        mWheelView.setTextSize(18);
        mWheelView.setLabel("cm");
        // A height other than "0" maps to index height minus 100, so "175" selects item 75; the
        // mapping treats item 0 as 100 cm. For "0", "男" starts at item 70 and any other gender at
        // item 60. A null or non-numeric height throws NumberFormatException.
        if (!"0".equals(height)) {
            mWheelView.setCurrentItem(Integer.valueOf(height) - 100);
        } else {
            if ("男".equals(gender)) {
                mWheelView.setCurrentItem(70);
            } else {
                mWheelView.setCurrentItem(60);
            }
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
        // Clicks other than cancel pass the list entry at the current index to the listener, if
        // one is set, and then dismiss.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mHeightSelectListener != null) {
                mHeightSelectListener.onHeightSelect(mList.get(mWheelView.getCurrentItem()));
            }
            dismiss();
        }
    }

    public void setOnGenderSelectListener(OnHeightSelectListener listener) {
        mHeightSelectListener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnHeightSelectListener {
        void onHeightSelect(String height);
    }
}
