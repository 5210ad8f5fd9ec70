/*
 * Wires a QuestionPhotoHolder to its row view. The photo view is looked up once, stored in
 * mIvFoodPhoto and given a debounced click listener that calls watchPhoto, and the name label is
 * stored in mTvFoodName. unbind clears both fields, detaches the listener and drops the holder; a
 * second call throws IllegalStateException because target is already null.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class QuestionPhotoAdapter$QuestionPhotoHolder_ViewBinding<T extends QuestionPhotoAdapter.QuestionPhotoHolder> implements Unbinder {
    protected T target;
    private View clickView;

    @UiThread
    public QuestionPhotoAdapter$QuestionPhotoHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // A single view is both the bound image field and the click source, so it is held in
        // clickView for unbind to detach.
        clickView = Utils.findRequiredView(source, R.id.iv_food_photo, "field 'mIvFoodPhoto' and method 'watchPhoto'");
        target.mIvFoodPhoto = Utils.castView(clickView, R.id.iv_food_photo, "field 'mIvFoodPhoto'", ImageView.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.watchPhoto();
            }
        });
        target.mTvFoodName = Utils.findRequiredViewAsType(source, R.id.tv_food_name, "field 'mTvFoodName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvFoodPhoto = null;
        target.mTvFoodName = null;


        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
