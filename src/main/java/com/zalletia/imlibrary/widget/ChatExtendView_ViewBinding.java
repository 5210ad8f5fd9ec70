/*
 * Wires ChatExtendView to its inflated layout. It looks up the three entries, stores the plan
 * entry in mTvPlan, and routes each entry's clicks through ButterKnife's debouncing listener to
 * the matching package-private handler. It keeps references to all three views so that unbind can
 * detach their listeners and drop the views before clearing target.
 */
package com.zalletia.imlibrary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class ChatExtendView_ViewBinding<T extends ChatExtendView> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners installed here.
     */
    private View planView;
    private View pictureView;
    private View photoView;

    @UiThread
    public ChatExtendView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The plan view is needed both for the field and for the click handler, so it is looked up
        // once and cast afterwards.
        view = Utils.findRequiredView(source, R.id.tv_plan, "field 'mTvPlan' and method 'onChoosePlan'");
        target.mTvPlan = Utils.castView(view, R.id.tv_plan, "field 'mTvPlan'", TextView.class);
        planView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not call
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoosePlan();
            }
        });

        pictureView = Utils.findRequiredView(source, R.id.tv_picture, "method 'onChoosePhoto'");
        pictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoosePhoto();
            }
        });

        photoView = Utils.findRequiredView(source, R.id.tv_photo, "method 'onTakePhoto'");
        photoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhoto();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second call, since the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvPlan = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into target.
        planView.setOnClickListener(null);
        planView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        photoView.setOnClickListener(null);
        photoView = null;

        this.target = null;
    }
}
