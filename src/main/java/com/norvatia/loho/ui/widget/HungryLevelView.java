/*
 * Shows five selectable fullness labels inflated from widget_hungry_level and keeps one of them
 * highlighted. Each click handler passes a code from 1 to 5 to selectEatTime. selectEatTime resets
 * every label through recoverView, then highlights the chosen label and stores its code under the
 * "hungryLevel" preference key. No listener is notified, so other code can only learn the choice
 * from that preference. The label fields are only filled after init runs ButterKnife.bind.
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

public class HungryLevelView extends FrameLayout {

    public HungryLevelView(Context context) {
        this(context, null);
    }

    public HungryLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.tv_hungry)
    TextView mTvHungry;
    @BindView(R.id.tv_half_full)
    TextView mTvHalfFull;
    @BindView(R.id.tv_three_quarters_full)
    TextView mTvThreeQuartersFull;
    @BindView(R.id.tv_full)
    TextView mTvFull;
    @BindView(R.id.tv_very_full)
    TextView mTvVeryFull;

    public HungryLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A null root with attachToRoot false means the inflated root's layout_ attributes are
        // ignored, and addView applies FrameLayout defaults instead.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_hungry_level, null,
                false);

        // Binding must happen before any selection call, because selectEatTime and recoverView
        // dereference every label field.
        ButterKnife.bind(this, v);

        addView(v);
    }

    @OnClick(R.id.tv_hungry)
    void selectHungry() {
        selectEatTime(1);
    }

    @OnClick(R.id.tv_half_full)
    void selectHalfFull() {
        selectEatTime(2);
    }

    @OnClick(R.id.tv_three_quarters_full)
    void selectThreeQuarterFull() {
        selectEatTime(3);
    }

    @OnClick(R.id.tv_full)
    void selectFull() {
        selectEatTime(4);
    }

    @OnClick(R.id.tv_very_full)
    void selectMoreFull() {
        selectEatTime(5);
    }

    /**
     * Public so a saved level can be shown again, though it rewrites the same preference value
     * while doing so. Codes outside 1 to 5 change neither the highlight nor the preference. For
     * example, selectEatTime(4) resets all five labels, gives mTvFull the yellow text and selected
     * background, and stores 4 under "hungryLevel".
     */
    public void selectEatTime(int eatTime) {
        // Loaded once per call, whichever case then uses it.
        Drawable bg = getResources().getDrawable(R.drawable.bg_eat_select);

        switch (eatTime) {
            case 1:
                // The reset runs before the highlight, so the newly chosen label keeps the
                // selected look while all others return to normal.
                recoverView();
                mTvHungry.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                mTvHungry.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("hungryLevel", 1);
                break;
            case 2:
                recoverView();
                mTvHalfFull.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                mTvHalfFull.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("hungryLevel", 2);
                break;
            case 3:
                recoverView();
                mTvThreeQuartersFull.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                mTvThreeQuartersFull.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("hungryLevel", 3);
                break;
            case 4:
                recoverView();
                mTvFull.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                mTvFull.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("hungryLevel", 4);
                break;
            case 5:
                recoverView();
                mTvVeryFull.setTextColor(getResources().getColor(R.color.theme_yellow_text));
                mTvVeryFull.setBackground(bg);
                SharedPreferencesHelper.getInstance().putInt("hungryLevel", 5);
                break;
            default:
                break;
        }
    }

    /**
     * Gives every label the secondary text colour and the bg_eat_normal background. Called on its
     * own, it clears the highlight but leaves "hungryLevel" as stored.
     */
    public void recoverView() {
        Drawable bg = getResources().getDrawable(R.drawable.bg_eat_normal);
        mTvHungry.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvHungry.setBackground(bg);

        mTvHalfFull.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvHalfFull.setBackground(bg);

        mTvThreeQuartersFull.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvThreeQuartersFull.setBackground(bg);

        mTvFull.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvFull.setBackground(bg);

        mTvVeryFull.setTextColor(getResources().getColor(R.color.theme_secondary_text));
        mTvVeryFull.setBackground(bg);
    }
}
