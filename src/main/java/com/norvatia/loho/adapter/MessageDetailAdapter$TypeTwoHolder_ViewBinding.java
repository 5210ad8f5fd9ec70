/*
 * Fills the eleven view fields of a TypeTwoHolder by looking up each id in the inflated source
 * view and checking its class; the holder's bindData then writes into these fields. No click
 * handlers are attached here. unbind sets all eleven fields back to null and clears the target.
 * After that, a second call throws IllegalStateException instead of nulling the fields again.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class MessageDetailAdapter$TypeTwoHolder_ViewBinding<T extends MessageDetailAdapter.TypeTwoHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailAdapter$TypeTwoHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws as soon as one id is missing or has the wrong view class, so a layout
        // that lacks any of these views fails when the holder is created rather than later in
        // bindData.
        target.mTvMeal = Utils.findRequiredViewAsType(source, R.id.tv_meal, "field 'mTvMeal'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvEatState = Utils.findRequiredViewAsType(source, R.id.tv_eat_state, "field 'mTvEatState'", TextView.class);
        target.mTvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'mTvSuggest'", TextView.class);
        target.mTvStateMessage = Utils.findRequiredViewAsType(source, R.id.tv_state_message, "field 'mTvStateMessage'", TextView.class);
        target.mIvShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        target.mTvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'mTvPicCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these lines the holder's fields no longer reference the row's views, so a bindData
        // call on this holder would then fail on a null field.
        target.mTvMeal = null;
        target.mTvTime = null;
        target.mIvPic = null;
        target.mTvFoodName = null;
        target.mTvState = null;
        target.mTvCount = null;
        target.mTvEatState = null;
        target.mTvSuggest = null;
        target.mTvStateMessage = null;
        target.mIvShadow = null;
        target.mTvPicCount = null;

        this.target = null;
    }
}
