package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class MyPlanFragment_ViewBinding<T extends MyPlanFragment> implements Unbinder {
    @UiThread
    public MyPlanFragment_ViewBinding(final T target, View view) {
        this.target = target;

        // Binds the fragment's single recycler view field and fails if the layout lacks
        // recycle_view or it has another type.
        target.mRecycleView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        T t = target;
        // A null target means unbind already ran, so calling it twice throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mRecycleView = null;

        target = null;
    }

    protected T target;
}
