/*
 * Form step offering four selectable rows under a heading, inflated from
 * R.layout.widget_sport_habit. Each row is a LinearLayout holding a habit text and a description
 * text. Tapping a row resets all four rows to the unselected look, marks the tapped one, and
 * reports its number, 1 to 4, to the OnHabitClickListener if one is set. Visibility changes reuse
 * the AnimationLinearLayout helpers with the heading first and then rows 1 to 4, so the rows enter
 * or leave one after another in that order.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;

public class SportHabitView extends AnimationLinearLayout {

    @BindView(R.id.tv_sport_habit)
    TextView mTvSportHabit;
    @BindView(R.id.ll_sport1)
    LinearLayout mLlSport1;
    @BindView(R.id.ll_sport2)
    LinearLayout mLlSport2;
    @BindView(R.id.ll_sport3)
    LinearLayout mLlSport3;
    @BindView(R.id.ll_sport4)
    LinearLayout mLlSport4;
    @BindView(R.id.tv_habit1)
    TextView mTvHabit1;
    @BindView(R.id.tv_des1)
    TextView mTvDes1;
    @BindView(R.id.tv_habit2)
    TextView mTvHabit2;
    @BindView(R.id.tv_des2)
    TextView mTvDes2;
    @BindView(R.id.tv_habit3)
    TextView mTvHabit3;
    @BindView(R.id.tv_des3)
    TextView mTvDes3;
    @BindView(R.id.tv_habit4)
    TextView mTvHabit4;
    @BindView(R.id.tv_des4)
    TextView mTvDes4;
    /**
     * Set through setOnHabitListener and null until then; each click handler checks for null
     * before calling it.
     */
    private OnHabitClickListener mOnHabitClickListener;

    public SportHabitView(Context context) {
        this(context, null);
    }

    public SportHabitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportHabitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // bind runs against the inflated tree before addView, so the fields are filled even before
        // this view is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_sport_habit, null, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * Animates whole rows, so each row's habit and description texts move and fade with it; the
     * listener runs at 80 * 5 + 600 = 1000 ms.
     */
    public void setViewGone(AnimationListener listener) {
        setVisibility(listener, GONE, mTvSportHabit, mLlSport1, mLlSport2, mLlSport3, mLlSport4);
    }

    public void setViewVisible() {
        // Made VISIBLE first because the animated overload only touches child translation and
        // alpha; showing the five items takes 5 * 220 = 1100 ms.
        setVisibility(View.VISIBLE);
        setVisibility(null, VISIBLE, mTvSportHabit, mLlSport1, mLlSport2, mLlSport3, mLlSport4);
    }


    @Override
    public void setViewWithoutAnimation(int visibility) {
        setVisibilityNoAnimation(visibility, mTvSportHabit, mLlSport1, mLlSport2, mLlSport3, mLlSport4);
    }

    /**
     * Restyling happens before the listener call, so the row is already marked when the listener
     * runs. Each code matches its row: ll_sport1 reports 1, and so on up to ll_sport4 reporting 4.
     */
    @OnClick(R.id.ll_sport1)
    void selectHabit1() {
        selectHabit(1);
        if (mOnHabitClickListener != null) {
            mOnHabitClickListener.setHabitOnClick(1);
        }
    }

    @OnClick(R.id.ll_sport2)
    void selectHabit2() {
        selectHabit(2);
        if (mOnHabitClickListener != null) {
            mOnHabitClickListener.setHabitOnClick(2);
        }
    }

    @OnClick(R.id.ll_sport3)
    void selectHabit3() {
        selectHabit(3);
        if (mOnHabitClickListener != null) {
            mOnHabitClickListener.setHabitOnClick(3);
        }
    }

    @OnClick(R.id.ll_sport4)
    void selectHabit4() {
        selectHabit(4);
        if (mOnHabitClickListener != null) {
            mOnHabitClickListener.setHabitOnClick(4);
        }
    }


    private void selectHabit(int type) {
        // Loaded on each call, so every selection fetches the selected drawable again.
        Drawable shapeBgSelected = getResources().getDrawable(R.drawable.shape_ll_orange_select);

        // Each case resets all rows first, so at most one row looks selected; a code outside 1 to
        // 4 changes nothing, not even the reset.
        switch (type) {
            case 1:
                recoverView();
                mTvHabit1.setTextColor(getResources().getColor(R.color.white));
                mTvDes1.setTextColor(getResources().getColor(R.color.white));
                mLlSport1.setBackground(shapeBgSelected);
                break;
            case 2:
                recoverView();
                mTvHabit2.setTextColor(getResources().getColor(R.color.white));
                mTvDes2.setTextColor(getResources().getColor(R.color.white));
                mLlSport2.setBackground(shapeBgSelected);
                break;
            case 3:
                recoverView();
                mTvHabit3.setTextColor(getResources().getColor(R.color.white));
                mTvDes3.setTextColor(getResources().getColor(R.color.white));
                mLlSport3.setBackground(shapeBgSelected);
                break;
            case 4:
                recoverView();
                mTvHabit4.setTextColor(getResources().getColor(R.color.white));
                mTvDes4.setTextColor(getResources().getColor(R.color.white));
                mLlSport4.setBackground(shapeBgSelected);
                break;
            default:
        }
    }

    /**
     * Puts all four rows back to the unselected background and sets both texts in each row to the
     * primary text color.
     */
    private void recoverView() {
        Drawable shapeBg = getResources().getDrawable(R.drawable.shape_ll_orange);
        mTvHabit1.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvDes1.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mLlSport1.setBackground(shapeBg);

        mTvHabit2.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvDes2.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mLlSport2.setBackground(shapeBg);

        mTvHabit3.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvDes3.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mLlSport3.setBackground(shapeBg);

        mTvHabit4.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvDes4.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mLlSport4.setBackground(shapeBg);
    }

    public interface OnHabitClickListener {
        void setHabitOnClick(int habit);
    }

    /**
     * Replaces any earlier listener; null turns reporting off, while tapping still restyles the
     * rows.
     */
    public void setOnHabitListener(OnHabitClickListener onHabitClickListener) {
        this.mOnHabitClickListener = onHabitClickListener;
    }
}
