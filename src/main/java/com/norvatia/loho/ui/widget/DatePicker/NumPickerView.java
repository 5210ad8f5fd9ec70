/*
 * A bottom popup with one wheel that lists the given strings under the label "人". Submit passes
 * the selected string to the listener, then the popup closes, and Cancel only closes it. The
 * wheel's positions map one-to-one onto mList, and the confirm result is read back from that list.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

public class NumPickerView extends BasePickerView implements View.OnClickListener {

    /**
     * The button tags let one onClick tell the buttons apart. Any tag other than "cancel" counts
     * as submit.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private OnNumSelectListener mNumSelectListener;

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    private final ArrayWheelAdapter mAdapter;
    WheelView mWheelView;
    private ArrayList<String> mList;

    public NumPickerView(Context context, ArrayList<String> list) {
        super(context);
        mList = list;
        // The layout is inflated into contentContainer from BasePickerView, so the findViewById
        // calls below must come after it.
        LayoutInflater.from(context).inflate(R.layout.widget_pickerview_num, contentContainer);
        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // ----数字转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mWheelView = (WheelView) findViewById(R.id.gender);
        // The adapter and mList wrap the same list object, so a wheel position indexes both.
        mAdapter = new ArrayWheelAdapter<String>(list);
        mWheelView.setAdapter(mAdapter);
        mWheelView.setLabel("人");
        // Starts on the first entry, so confirming without scrolling returns mList.get(0).
        mWheelView.setCurrentItem(0);

    }



    public void setCyclic(boolean cyclic) {
        mWheelView.setCyclic(cyclic);
    }


    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Clicking Cancel only dismisses, and the listener is never called.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mNumSelectListener != null) {
                // Reading the result needs a non-empty list, or get throws. With no listener set,
                // submit still dismisses without reading.
                String result = mList.get(mWheelView.getCurrentItem());
                mNumSelectListener.OnNumSelect(result);
            }
            dismiss();
        }
    }

    public void setOnNumSelectListener(OnNumSelectListener numSelectListener) {
        this.mNumSelectListener = numSelectListener;
    }

    /**
     * setTitle can be called any time after construction, because tvTitle is found in the
     * constructor.
     */
    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public interface OnNumSelectListener {
        public void OnNumSelect(String num);
    }

}
