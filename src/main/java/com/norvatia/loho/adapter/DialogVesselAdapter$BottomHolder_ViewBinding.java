/*
 * Connects the footer row of DialogVesselAdapter. A debounced click on the add icon calls
 * BottomHolder.addVessel. No holder fields are set, only this listener. unbind removes the
 * listener, then clears target, so a repeated call throws IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class DialogVesselAdapter$BottomHolder_ViewBinding<T extends DialogVesselAdapter.BottomHolder>
        implements Unbinder {
    protected T target;

    /**
     * The add icon, kept so unbind can detach its click listener.
     */
    private View addIconView;

    @UiThread
    public DialogVesselAdapter$BottomHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing iv_add in the footer layout makes this lookup throw when the holder is
        // created.
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'addVessel'");
        addIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addVessel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        addIconView.setOnClickListener(null);
        addIconView = null;

        this.target = null;
    }
}
