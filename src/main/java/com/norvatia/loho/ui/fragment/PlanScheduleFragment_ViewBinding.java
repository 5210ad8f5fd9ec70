/*
 * Connects PlanScheduleFragment's mLlContain to the R.id.ll_contain layout of the inflated view
 * when created, and clears that reference in unbind. A second unbind throws IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PlanScheduleFragment_ViewBinding<T extends PlanScheduleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PlanScheduleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a LinearLayout.
        target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLlContain = null;

        this.target = null;
    }
}
