/*
 * Fills FatLevelView's five label fields from the inflated layout and clears them again on unbind.
 * Each lookup finds the view by id and casts it to TextView, and fails if the view is missing or
 * has another type. No listeners are attached, so unbind only nulls the fields and the target, and
 * a second call throws IllegalStateException.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class FatLevelView_ViewBinding<T extends FatLevelView> implements Unbinder {

    protected T target;

    @UiThread
    public FatLevelView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is independent, so the order from 5 down to 1 has no effect.
        target.mTvFatDes5 = Utils.findRequiredViewAsType(source, R.id.tv_fat_des5, "field 'mTvFatDes5'", TextView.class);
        target.mTvFatDes4 = Utils.findRequiredViewAsType(source, R.id.tv_fat_des4, "field 'mTvFatDes4'", TextView.class);
        target.mTvFatDes3 = Utils.findRequiredViewAsType(source, R.id.tv_fat_des3, "field 'mTvFatDes3'", TextView.class);
        target.mTvFatDes2 = Utils.findRequiredViewAsType(source, R.id.tv_fat_des2, "field 'mTvFatDes2'", TextView.class);
        target.mTvFatDes1 = Utils.findRequiredViewAsType(source, R.id.tv_fat_des1, "field 'mTvFatDes1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvFatDes5 = null;
        target.mTvFatDes4 = null;
        target.mTvFatDes3 = null;
        target.mTvFatDes2 = null;
        target.mTvFatDes1 = null;

        // Clearing the target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
