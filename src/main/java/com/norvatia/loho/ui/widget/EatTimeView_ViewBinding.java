/*
 * Connects an EatTimeView to its inflated layout. The constructor finds the four labels in source,
 * stores them in the target's fields and attaches debounced click listeners that call the matching
 * handler on the target. It keeps its own references to the four clicked views so that unbind can
 * detach their listeners after clearing the target's fields. unbind works once; a second call
 * throws IllegalStateException because target is already null.
 */
package com.norvatia.loho.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class EatTimeView_ViewBinding<T extends EatTimeView> implements Unbinder {

    protected T target;

    private View breakfastView;
    private View lunchView;
    private View dinnerView;
    private View extraView;

    @UiThread
    public EatTimeView_ViewBinding(final T target, View source) {
        // A non-null target marks the bindings as live; unbind checks it and clears it last.
        this.target = target;

        View view;
        // Throws if source has no view with this id, and the description names the field and
        // handler that needed it.
        view = Utils.findRequiredView(source, R.id.tv_breakfast, "field 'mTvBreakfast' and method 'canBreakfast'");
        target.mTvBreakfast = Utils.castView(view, R.id.tv_breakfast, "field 'mTvBreakfast'", TextView.class);
        breakfastView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
        // double tap reaches canBreakfast once.
        breakfastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canBreakfast();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lunch, "field 'mTvLunch' and method 'canLunch'");
        target.mTvLunch = Utils.castView(view, R.id.tv_lunch, "field 'mTvLunch'", TextView.class);
        lunchView = view;
        lunchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canLunch();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dinner, "field 'mTvDinner' and method 'canDinner'");
        target.mTvDinner = Utils.castView(view, R.id.tv_dinner, "field 'mTvDinner'", TextView.class);
        dinnerView = view;
        dinnerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canDinner();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extra, "field 'mTvExtra' and method 'canExtra'");
        target.mTvExtra = Utils.castView(view, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
        extraView = view;
        extraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canExtra();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the field clearing work on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBreakfast = null;
        target.mTvLunch = null;
        target.mTvDinner = null;
        target.mTvExtra = null;

        // Detaching each listener releases the anonymous listeners, which hold the target, from
        // the views that may outlive this binding.
        breakfastView.setOnClickListener(null);
        breakfastView = null;
        lunchView.setOnClickListener(null);
        lunchView = null;
        dinnerView.setOnClickListener(null);
        dinnerView = null;
        extraView.setOnClickListener(null);
        extraView = null;

        this.target = null;
    }
}
