/*
 * A bottom popup for a weight, built from three wheels: whole kilograms from the caller's list, a
 * fixed "." wheel, and a 0–9 decimal wheel labelled "kg". The constructor chooses the initial
 * positions from the weight string, or from the gender when the weight is "0". On confirm it joins
 * the whole part, a dot and the decimal digit into one string for OnWeightSelectListener. Position
 * arithmetic assumes that entry i of the list stands for weight i + 10.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvatia.loho.R;

import java.util.ArrayList;

/**
 * 体重选择器
 */
public class WeightPickerView extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private OnWeightSelectListener mWeightSelectListener;

    private View btnSubmit, btnCancel;
    private TextView tvTitle;

    String mGender;
    private final ArrayWheelAdapter mAdapter; //整数部分adapter
    private final ArrayWheelAdapter mAdapter2; //小数点adapter
    private final ArrayWheelAdapter mAdapter3; //小数部分adapter

    WheelView mWheelView1; //整数滚动
    WheelView mWheelView2; //小数点
    WheelView mWheelView3; //小数滚动

    private ArrayList<String> mList; //整数list
    private ArrayList<String> mList2; //小数点list
    private ArrayList<String> mList3; //小数list

    /**
     * weight must be non-null, because contains and Integer.valueOf are called on it. A
     * non-numeric whole part makes Integer.valueOf throw NumberFormatException.
     */
    public WeightPickerView(Context context, ArrayList<String> list, String gender, String weight) {
        super(context);
        mList = list;
        mGender = gender;  //获取用户性别
        LayoutInflater.from(context).inflate(R.layout.widget_pickerview_weight, contentContainer);
        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // ----体重转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        mWheelView1 = (WheelView) findViewById(R.id.ten);
        mWheelView2 = (WheelView) findViewById(R.id.spot);
        mWheelView3 = (WheelView) findViewById(R.id.decimals);

        // The separator wheel holds only ".", so its position never affects the result.
        mList2 = new ArrayList<String>();
        mList2.add(".");

        mList3 = new ArrayList<String>();
        // The decimal wheel holds 0 to 9, so a digit's position equals the digit.
        for(int i = 0;i < 10;i++ ){
            mList3.add(i+"");
        }

        mAdapter = new ArrayWheelAdapter<String>(list);
        mAdapter2 = new ArrayWheelAdapter<String>(mList2);
        mAdapter3 = new ArrayWheelAdapter<String>(mList3);
        mWheelView1.setAdapter(mAdapter);
        mWheelView1.setLabel("");
        mWheelView1.setTextSize(18);
        mWheelView2.setAdapter(mAdapter2);
        mWheelView3.setAdapter(mAdapter3);
        mWheelView3.setLabel("kg");
        mWheelView3.setTextSize(18);

        // "0" means no stored weight. The default is item 50 for "男" and item 40 otherwise, which
        // is 60 or 50 with the +10 offset.
        if ("0".equals(weight)){
            if ("男".equals(mGender)){
                mWheelView1.setCurrentItem(50);
            }else {
                mWheelView1.setCurrentItem(40);
            }
        }else {
            if (weight.contains(".")){
                // For "65.3", the whole part "65" selects item 55 and the last character "3"
                // selects decimal item 3. Only the final character is read, so "65.25" selects 5.
                String substring = weight.substring(0, weight.indexOf("."));
                mWheelView1.setCurrentItem(Integer.valueOf(substring) - 10);
                mWheelView3.setCurrentItem(Integer.valueOf(weight.substring(weight.length()-1)));
            }else {

                // A weight with no dot, such as "70", selects item 60 and sets the decimal wheel
                // to 5.
                mWheelView1.setCurrentItem(Integer.valueOf(weight) - 10);
                mWheelView3.setCurrentItem(5);
            }

        }

    }


    /**
     * The separator wheel is left out, because it has a single item.
     */
    public void setCyclic(boolean cyclic) {
        mWheelView1.setCyclic(cyclic);
        mWheelView3.setCyclic(cyclic);
    }


    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (mWeightSelectListener != null) {
                // Joins the texts with a dot, so the result always has one decimal digit. For
                // example, "65" and "3" give "65.3".
                String result = mList.get(mWheelView1.getCurrentItem())+"."+mList3.get(mWheelView3.getCurrentItem());
                mWeightSelectListener.onWeightSelect(result);
            }
            dismiss();
        }
    }

    public void setOnWeightSelectListener(OnWeightSelectListener weightSelectListener) {
        this.mWeightSelectListener = weightSelectListener;
    }

    public void setTitle(String str) {
        tvTitle.setText(str);
    }

    public interface OnWeightSelectListener {
        public void onWeightSelect(String weight);
    }

}
