/*
 * Connects a ScannerEditPopupWindow to its inflated layout: the constructor finds each view by id,
 * casts it to its field's type and stores it in the target's package-visible fields, and wires the
 * close and confirm views to the target's close and confirm methods. unbind undoes all of this
 * once by clearing the fields and click listeners and dropping the target, and it throws if called
 * again.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ScannerEditPopupWindow_ViewBinding<T extends ScannerEditPopupWindow> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listeners set on these two views.
     */
    private View closeView;
    private View confirmView;

    @UiThread
    public ScannerEditPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout; the text names the field
        // and the method for that error message.
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'close'");
        target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
        closeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls close only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'confirm'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
        // The remaining views have no click handler, so each is found and cast in a single call.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        target.mLoopScaleView = Utils.findRequiredViewAsType(source, R.id.loopScaleView, "field 'mLoopScaleView'", LoopScaleView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvClose = null;
        target.mTvConfirm = null;
        target.mTabLayout = null;
        target.mTvCount = null;
        target.mTvAll = null;
        target.mLoopScaleView = null;
        target.mTvName = null;
        target.mIvPic = null;
        target.mTvNum = null;
        target.mTvUnit = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the target after unbinding.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
