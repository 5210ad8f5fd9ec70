/*
 * Connects a ChooseAreaHolder to its row. A single tv_name view is both stored in the holder's
 * mTvName field and given a debounced click listener that calls choose. unbind clears the field
 * and the listener, and it throws if run again.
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

public class ChooseAreaAdapter$ChooseAreaHolder_ViewBinding<T extends ChooseAreaAdapter.ChooseAreaHolder>
        implements Unbinder {
    protected T target;

    /**
     * The view that holds the click listener, kept so unbind can detach it.
     */
    private View nameView;

    @UiThread
    public ChooseAreaAdapter$ChooseAreaHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Because the field and the click target are the same view, it is looked up once and then
        // cast to TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'choose'");
        target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.choose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvName = null;

        nameView.setOnClickListener(null);
        nameView = null;

        this.target = null;
    }
}
