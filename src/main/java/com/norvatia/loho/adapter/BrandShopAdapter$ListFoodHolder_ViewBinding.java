/*
 * Connects a ListFoodHolder to an item_list_food style row. The constructor stores the picture,
 * title and detail views in the holder's fields. It also makes a tap on the root row call
 * chooseItem through a debounced listener. unbind clears those fields, removes the listener and
 * then clears target, so calling it twice throws IllegalStateException.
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

public class BrandShopAdapter$ListFoodHolder_ViewBinding<T extends BrandShopAdapter.ListFoodHolder>
        implements Unbinder {
    /**
     * The holder whose fields are filled here. It becomes null after unbind.
     */
    protected T target;

    /**
     * The root row that carries the click listener. It is held only so unbind can remove that
     * listener.
     */
    private View rootView;

    @UiThread
    public BrandShopAdapter$ListFoodHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        // Only the click is wired to this view. The holder gets no field for the root row itself.
        view = Utils.findRequiredView(source, R.id.ll_root, "method 'chooseItem'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseItem();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mIvPic = null;
        target.mTvTitle = null;
        target.mTvDetail = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
