/*
 * Wires a ReduceWeightHolder to one meal row. Nine labels, the picture view and the eat-state
 * layout are looked up by id and stored in the holder, and the row root gets a debounced click
 * listener that calls foodDetail. The root is kept only in clickView, since the holder has no
 * field for it. unbind nulls every bound field, removes the listener, then drops clickView and the
 * target; a repeat call throws IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ReduceWeightAdapter$ReduceWeightHolder_ViewBinding<T extends ReduceWeightAdapter.ReduceWeightHolder> implements Unbinder {
    protected T target;
    private View clickView;

    @UiThread
    public ReduceWeightAdapter$ReduceWeightHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvMeal = Utils.findRequiredViewAsType(source, R.id.tv_meal, "field 'mTvMeal'", TextView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mTvPicCount'", TextView.class);
        target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
        target.mTvEatKcal = Utils.findRequiredViewAsType(source, R.id.tv_eat_kcal, "field 'mTvEatKcal'", TextView.class);
        target.mTvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'mTvPeopleNum'", TextView.class);
        target.mTvEatState = Utils.findRequiredViewAsType(source, R.id.tv_eat_state, "field 'mTvEatState'", TextView.class);
        target.mTvAssessState = Utils.findRequiredViewAsType(source, R.id.tv_assess_state, "field 'mTvAssessState'", TextView.class);
        target.mLlEatState = Utils.findRequiredViewAsType(source, R.id.ll_eat_state, "field 'mLlEatState'", LinearLayout.class);
        target.mTvAssessSuggest = Utils.findRequiredViewAsType(source, R.id.tv_assess_suggest, "field 'mTvAssessSuggest'", TextView.class);
        clickView = Utils.findRequiredView(source, R.id.rl_root, "method 'foodDetail'");
        // The debouncing listener ignores further clicks until the previous click has been handled
        // on the main thread, so a rapid double tap calls foodDetail only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.foodDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvMeal = null;
        target.mTvSuggest = null;
        target.mIvPic = null;
        target.mTvPicCount = null;
        target.mTvFoodName = null;
        target.mTvEatKcal = null;
        target.mTvPeopleNum = null;
        target.mTvEatState = null;
        target.mTvAssessState = null;
        target.mLlEatState = null;
        target.mTvAssessSuggest = null;


        // Removing the listener first matters because it captures target; if it stayed attached,
        // the row view would keep the holder reachable after unbind.
        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
