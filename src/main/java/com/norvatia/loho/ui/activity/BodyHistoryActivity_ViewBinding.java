/*
 * Binds the SuperRecyclerView with id recycle_view to BodyHistoryActivity.mRecycleView, throwing
 * if the layout lacks it. unbind nulls the field again and may run only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class BodyHistoryActivity_ViewBinding<T extends BodyHistoryActivity> implements Unbinder {
    protected T target;
    @UiThread
    public BodyHistoryActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat call fails here because the first unbind cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        this.target = null;
    }
}
