/*
 * Wires a RecommendHolder to its row view by looking up the round image and the title, detail and
 * calorie labels by id and storing them in the holder's fields; no click handler is attached.
 * unbind sets those four fields and target back to null, and a repeat call throws
 * IllegalStateException since target is then null.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleImageView;

public class RecommendAdapter$RecommendHolder_ViewBinding<T extends RecommendAdapter.RecommendHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecommendAdapter$RecommendHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", CircleImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.tv_kcal, "field 'mTvKcal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvDetail = null;
        target.mTvKcal = null;


        this.target = null;
    }
}
