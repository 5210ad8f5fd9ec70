/*
 * Hooks the tv_can_not_find view of a TypeThreeHolder row to the holder's feedback method through
 * a debouncing click listener, and keeps the view so unbind can detach it. unbind may run once;
 * after it clears target, a second call throws IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class MessageDetailAdapter$TypeThreeHolder_ViewBinding<T extends MessageDetailAdapter.TypeThreeHolder> implements Unbinder {
    protected T target;

    private View feedbackView;

    @UiThread
    public MessageDetailAdapter$TypeThreeHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if tv_can_not_find is missing from source, so every layout
        // passed here must contain that view.
        view = Utils.findRequiredView(source, R.id.tv_can_not_find, "method 'feedback'");
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.feedback();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        feedbackView.setOnClickListener(null);
        feedbackView = null;

        this.target = null;
    }
}
