/*
 * Connects a BrandShopHolder to its item view. The constructor finds the image and the two text
 * views by id and stores them in the holder's fields. It then puts a debounced click listener on
 * the root row, and that listener calls chooseItem. unbind undoes all of this and can succeed only
 * once, because a second call finds target already null and throws.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.RatioImageView;

public class BrandShopAdapter$BrandShopHolder_ViewBinding<T extends BrandShopAdapter.BrandShopHolder>
        implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Kept so that unbind can remove the click listener from the same row view it was attached to.
     */
    private View rootView;

    @UiThread
    public BrandShopAdapter$BrandShopHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when the id is missing from the layout or the view is not of
        // the requested class, so a layout without these ids fails at bind time rather than on
        // first use.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", RatioImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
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

        target.mIvImg = null;
        target.mTvName = null;
        target.mTvDetail = null;

        rootView.setOnClickListener(null);
        rootView = null;

        this.target = null;
    }
}
