/*
 * Connects a ListFoodHolder to its row by finding the picture, title and detail views by id and
 * storing them in the holder's fields. Debounced clicks on the root row go to chooseItem. unbind
 * nulls those fields, removes the row listener and drops the target, and a second call throws an
 * IllegalStateException.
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

public class ListFoodAdapter$ListFoodHolder_ViewBinding<T extends ListFoodAdapter.ListFoodHolder>
    implements Unbinder {
    protected T mTarget;

    /**
     * Kept only so unbind can detach the click listener, since the root row has no field on the
     * holder.
     */
    private View mRootView;

    @UiThread
    public ListFoodAdapter$ListFoodHolder_ViewBinding(final T target, View view) {
        this.mTarget = target;

        target.mIvPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        // The description string names the bound method and appears in the error raised when
        // ll_root is missing from the layout.
        mRootView = Utils.findRequiredView(view, R.id.ll_root, "method 'chooseItem'");
        mRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvDetail = null;

        mRootView.setOnClickListener(null);
        mRootView = null;

        this.mTarget = null;
    }
}
