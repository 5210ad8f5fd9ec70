/*
 * Connects SearchItemFragment's mRecyclerView and mFlContain to the R.id.recyclerView and
 * R.id.fl_contain views of the inflated layout when constructed, and nulls both in unbind. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class SearchItemFragment_ViewBinding<T extends SearchItemFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SearchItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlContain = Utils.findRequiredViewAsType(source, R.id.fl_contain, "field 'mFlContain'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecyclerView = null;
        target.mFlContain = null;

        this.target = null;
    }
}
