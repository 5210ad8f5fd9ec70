/*
 * Wires a PlanSelectHolder to its row view. The constructor looks up the cover image, title, row
 * layout and divider by id and stores them in the holder's fields. It also gives the row a
 * debounced click listener that calls selectPlan. unbind undoes this by nulling those fields,
 * removing the listener and dropping the holder, and it can run only once because a second call
 * finds target null and throws IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class PlanSelectAdapter$PlanSelectHolder_ViewBinding<T extends PlanSelectAdapter.PlanSelectHolder> implements Unbinder {
    protected T target;
    private View clickView;

    @UiThread
    public PlanSelectAdapter$PlanSelectHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.mIvThemeCover = Utils.findRequiredViewAsType(source, R.id.iv_theme_cover, "field 'mIvThemeCover'", ImageView.class);
        target.mTvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'mTvPlanTitle'", TextView.class);
        // The row view is kept in clickView so that unbind can detach its listener later; the same
        // instance is then cast into mLlPlan.
        clickView = Utils.findRequiredView(source, R.id.ll_plan, "field 'mLlPlan' and method 'selectPlan'");
        target.mLlPlan = Utils.castView(clickView, R.id.ll_plan, "field 'mLlPlan'", LinearLayout.class);
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPlan();
            }
        });
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvThemeCover = null;
        target.mTvPlanTitle = null;
        target.mLlPlan = null;
        target.mViewLine = null;


        // The listener is removed before the references are dropped, because the anonymous
        // listener captures target and would otherwise keep the holder reachable.
        clickView.setOnClickListener(null);
        clickView = null;
        this.target = null;
    }
}
