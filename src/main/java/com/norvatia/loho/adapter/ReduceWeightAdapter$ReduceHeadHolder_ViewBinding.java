/*
 * Wires a ReduceHeadHolder to the header view by storing its eaten, remaining and description
 * labels, looked up by id, in the holder's fields; nothing is clickable. unbind nulls those fields
 * and the target, and a call after the target is cleared throws IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ReduceWeightAdapter$ReduceHeadHolder_ViewBinding<T extends ReduceWeightAdapter.ReduceHeadHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ReduceWeightAdapter$ReduceHeadHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHasEat = Utils.findRequiredViewAsType(source, R.id.tv_has_eat, "field 'mTvHasEat'", TextView.class);
        target.mTvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'mTvRest'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind fail loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHasEat = null;
        target.mTvRest = null;
        target.mTvDes = null;


        this.target = null;
    }
}
