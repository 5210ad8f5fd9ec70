/*
 * Connects a TypeOneHolder to its row by finding the close view in source and sending its clicks
 * to the holder's removeThis; no fields of the holder are set. unbind removes that listener and
 * clears the holder reference, and throws IllegalStateException if it has already run.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class MessageDetailAdapter$TypeOneHolder_ViewBinding<T extends MessageDetailAdapter.TypeOneHolder> implements Unbinder {
    protected T target;

    private View closeView;

    @UiThread
    public MessageDetailAdapter$TypeOneHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'removeThis'");
        // Kept only so that unbind can detach the listener registered below.
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeThis();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
