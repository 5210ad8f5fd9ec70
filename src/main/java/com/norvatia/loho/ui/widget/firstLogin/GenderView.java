/*
 * Form step with three text views and two gender options, inflated from
 * R.layout.widget_gender_view. Tapping an option restyles both so only that one looks selected,
 * then reports 1 for tv_man or 0 for tv_woman to the registered OnGenderClickListener.
 * setViewVisible, setViewGone and setViewWithoutAnimation hand the same five views, in the same
 * order, to the AnimationLinearLayout helpers.
 */
package com.norvatia.loho.ui.widget.firstLogin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;

public class GenderView extends AnimationLinearLayout {


    @BindView(R.id.tv_hello_loho)
    TextView mTvHelloLoho;
    @BindView(R.id.help_user)
    TextView mHelpUser;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_man)
    TextView mTvMan;
    @BindView(R.id.tv_woman)
    TextView mTvWoman;
    private OnGenderClickListener mOnGenderClickListener;

    public GenderView(Context context) {
        this(context, null);
    }

    public GenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated with no parent and then added, so the layout's root becomes a single child of
        // this view; binding runs on the inflated tree before it is attached.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_gender_view, null, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * This layout stays VISIBLE; the listener runs at 80 * 5 + 600 = 1000 ms, once all five views
     * have faded out.
     */
    public void setViewGone(AnimationListener listener) {
        setVisibility(listener, GONE, mTvHelloLoho, mHelpUser, mTvSex, mTvMan, mTvWoman);
    }

    public void setViewVisible() {
        // The layout itself is made visible first because the animated overload only changes the
        // children's translation and alpha; this happens even when a run already in progress makes
        // the overload return without animating.
        setVisibility(View.VISIBLE);
        setVisibility(null, VISIBLE, mTvHelloLoho, mHelpUser, mTvSex, mTvMan, mTvWoman);
    }


    @Override
    public void setViewWithoutAnimation(int visibility) {
        setVisibilityNoAnimation(visibility, mTvHelloLoho, mHelpUser, mTvSex, mTvMan, mTvWoman);
    }

    /**
     * Reached through the click listener set up in GenderView_ViewBinding; styling happens before
     * the listener is told, so the option already looks selected when it runs.
     */
    @OnClick(R.id.tv_man)
    void selectMan() {
        selectGender(1);
        if (mOnGenderClickListener != null) {
            mOnGenderClickListener.setGenderOnClick(1);
        }
    }

    @OnClick(R.id.tv_woman)
    void selectWoman() {
        selectGender(0);
        if (mOnGenderClickListener != null) {
            mOnGenderClickListener.setGenderOnClick(0);
        }
    }

    private void selectGender(int type) {
        // Only codes 1 and 0 restyle; any other code leaves both options as they are, without the
        // reset.
        Drawable shapeBgSelected = getResources().getDrawable(R.drawable.shape_border_orange_select);

        switch (type) {
            case 1:
                recoverView();
                mTvMan.setTextColor(getResources().getColor(R.color.white));
                mTvMan.setBackground(shapeBgSelected);
                break;
            case 0:
                recoverView();
                mTvWoman.setTextColor(getResources().getColor(R.color.white));
                mTvWoman.setBackground(shapeBgSelected);
                break;
            default:
        }
    }


    /**
     * Returns both options to the unselected border and the primary text color, clearing whichever
     * option looked selected before.
     */
    private void recoverView() {
        Drawable shapeBg = getResources().getDrawable(R.drawable.shape_border_orange);
        mTvMan.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvMan.setBackground(shapeBg);

        mTvWoman.setTextColor(getResources().getColor(R.color.theme_primary_text));
        mTvWoman.setBackground(shapeBg);
    }

    public interface OnGenderClickListener {
        void setGenderOnClick(int gender);
    }

    /**
     * Replaces any earlier listener; passing null stops the reports, while tapping still restyles
     * the options.
     */
    public void setOnGenderListener(OnGenderClickListener onGenderClickListener) {
        this.mOnGenderClickListener = onGenderClickListener;
    }

}
