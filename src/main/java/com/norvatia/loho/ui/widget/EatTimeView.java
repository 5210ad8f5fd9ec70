/*
 * Shows four selectable labels (breakfast, lunch, dinner, extra) and keeps exactly one of them
 * highlighted. Each click handler passes a code from 1 to 4 to selectEatTime and then gives the
 * same code to the registered OnEatClickListener, if there is one. selectEatTime first resets
 * every label through recoverView, then highlights the chosen label and stores its code under the
 * "mealType" preference key. The label fields are only filled once init has run ButterKnife.bind,
 * so selectEatTime and recoverView cannot be used before construction completes.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;

public class EatTimeView extends FrameLayout {

    @BindView(R.id.tv_breakfast)
    TextView mTvBreakfast;
    @BindView(R.id.tv_lunch)
    TextView  mTvLunch;
    @BindView(R.id.tv_dinner)
    TextView  mTvDinner;
    @BindView(R.id.tv_extra)
    TextView  mTvExtra;

    public EatTimeView(Context context) {
        this(context, null);
    }

    public EatTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EatTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null root drops the layout's own root layout_ attributes, and addView
        // below gives the inflated tree FrameLayout's default parameters instead.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_eat_time, null, false);
        // Binding uses this view as the target and v as the source, so the fields resolve against
        // the freshly inflated tree before it is attached.
        ButterKnife.bind(this, v);
        addView(v);
    }

    @OnClick(R.id.tv_breakfast)
    void canBreakfast() {
        // The highlight and the stored preference are updated before the listener runs, so the
        // listener already sees the new "mealType" value.
        selectEatTime(1);
        if (mOnEatClickListener != null) mOnEatClickListener.setEatOnClick(1);
    }

    @OnClick(R.id.tv_lunch)
    void canLunch() {
        selectEatTime(2);
        if (mOnEatClickListener != null) mOnEatClickListener.setEatOnClick(2);
    }

    @OnClick(R.id.tv_dinner)
    void canDinner() {
        selectEatTime(3);
        if (mOnEatClickListener != null) mOnEatClickListener.setEatOnClick(3);
    }

    @OnClick(R.id.tv_extra)
    void canExtra() {
        selectEatTime(4);
        if (mOnEatClickListener != null) mOnEatClickListener.setEatOnClick(4);
    }

    /**
     * Public so callers can restore a saved choice without firing the listener. Codes outside 1 to
     * 4 reach default and change nothing, not even the current highlight. For example,
     * selectEatTime(3) resets all four labels, gives dinner the yellow text and bg_eat_select
     * background, and stores 3 under "mealType".
     */
    public void selectEatTime(int eatTime) {
        switch (eatTime) {
            case 1:
                recoverView();
                mTvBreakfast.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                Drawable bg = getResources().getDrawable(R.drawable.bg_eat_select);
                mTvBreakfast.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("mealType", 1);
                break;
            case 2:
                recoverView();
                mTvLunch.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                Drawable bg1 = getResources().getDrawable(R.drawable.bg_eat_select);
                mTvLunch.setBackground(bg1);
                SharedPreferencesHelper.getInstance().putInt("mealType", 2);
                break;
            case 3:
                recoverView();
                mTvDinner.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                Drawable bg2 = getResources().getDrawable(R.drawable.bg_eat_select);
                mTvDinner.setBackground(bg2);
                SharedPreferencesHelper.getInstance().putInt("mealType", 3);
                break;
            case 4:
                recoverView();
                mTvExtra.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                Drawable bg3 = getResources().getDrawable(R.drawable.bg_eat_select);
                mTvExtra.setBackground(bg3);
                SharedPreferencesHelper.getInstance().putInt("mealType", 4);
                break;
            default:
                break;
        }
    }

    /**
     * Returns all four labels to the secondary text colour and the bg_eat_normal background.
     * Called on its own, it clears the highlight but leaves the stored "mealType" unchanged.
     */
    public void recoverView() {
        mTvBreakfast.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        Drawable bg = getResources().getDrawable(R.drawable.bg_eat_normal);
        mTvBreakfast.setBackground(bg);

        mTvLunch.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvLunch.setBackground(bg);

        mTvDinner.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvDinner.setBackground(bg);

        mTvExtra.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvExtra.setBackground(bg);
    }

    /**
     * Stays null until setOnEatListener is called; until then, clicks only update the view and the
     * preference.
     */
    private OnEatClickListener mOnEatClickListener;

    public interface OnEatClickListener {
        void setEatOnClick(int i);
    }

    public void setOnEatListener(OnEatClickListener listener) {
        mOnEatClickListener = listener;
    }
}
