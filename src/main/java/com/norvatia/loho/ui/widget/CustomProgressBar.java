/*
 * Compound view that inflates a layout holding a circular progress bar and two text views into
 * this FrameLayout and binds them. setCalories shows a whole-number calorie count. The private
 * helpers set the progress arc and the description's text and colour.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.net.bean.CalorieAndWaters;

public class CustomProgressBar extends FrameLayout {

    @BindView(R.id.progress_bar)
    CircleProgressBar mProgressBar;
    @BindView(R.id.tv_kcal)
    TextView mTvKcal;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflated without a parent and added with addView, so it becomes this frame's child. Binding
     * must finish before any setter touches the fields.
     */
    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_custom_progress, null, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Values over 100 switch to the warning colour and show only the remainder: 150 shows 50, 230
     * shows 30, and exactly 200 shows 0. Values up to 100 draw in white as given.
     */
    private void setProgressWithAnimation(float progress) {
        if(progress>100){
            mProgressBar.setColor(getResources().getColor(R.color.theme_warn_text));
            mProgressBar.setProgressWithAnimation(progress%100);
        }else{
            mProgressBar.setColor(getResources().getColor(android.R.color.white));
            mProgressBar.setProgressWithAnimation(progress);
        }
    }

    public void setData(CalorieAndWaters.Data data) {
    }

    private void setText(String text) {
        mTvDescribe.setText(text);
    }

    private void setColor(int color) {
        mTvDescribe.setTextColor(color);
    }

    /**
     * The cast truncates toward zero: 123.9 shows "123" and -0.5 shows "0".
     */
    public void setCalories(float burnCalories) {
        mTvKcal.setText(String.valueOf((int) burnCalories));
    }
}
