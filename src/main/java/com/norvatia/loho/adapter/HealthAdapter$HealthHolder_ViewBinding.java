/*
 * Binds a HealthHolder to its row view. The constructor finds six child views by id and stores
 * them in the holder's fields. It routes clicks on the root row to onItemClick and resolves three
 * theme colors into the holder's int fields. unbind reverses this once: it nulls the view fields,
 * detaches the click listener and drops the target, so a second call throws.
 */
package com.norvatia.loho.adapter;

import android.support.v4.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.loho.ui.widget.DashView;

public class HealthAdapter$HealthHolder_ViewBinding<T extends HealthAdapter.HealthHolder>
    implements Unbinder {
    /**
     * Held until unbind clears it; a null value marks the binding as already released, which the
     * check in unbind relies on.
     */
    protected T mTarget;

    /**
     * Kept so unbind can remove the listener it set, since the root row has no field on the
     * holder.
     */
    private View mRootView;

    @UiThread
    public HealthAdapter$HealthHolder_ViewBinding(final T target, View view) {
        this.mTarget = target;

        target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvPic = Utils.findRequiredViewAsType(view, R.id.iv_pic, "field 'mIvPic'", CircleImageView.class);
        target.mTvDetail = Utils.findRequiredViewAsType(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mDashView = Utils.findRequiredViewAsType(view, R.id.dash_view, "field 'mDashView'", DashView.class);
        target.mTvMasterPlan = Utils.findRequiredViewAsType(view, R.id.tv_master_plan, "field 'mTvMasterPlan'", TextView.class);
        target.mTvDetail2 = Utils.findRequiredViewAsType(view, R.id.tv_detail2, "field 'mTvDetail2'", TextView.class);
        // Every lookup here uses a required find, so a layout lacking any of these ids fails at
        // bind time instead of leaving a null field to crash later.
        mRootView = Utils.findRequiredView(view, R.id.ll_root, "method 'onItemClick'");
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // start the target screen twice.
        mRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemClick();
            }
        });

        // Colors are resolved against the view's own context theme, so themed color resources take
        // that theme's values.
        Context context = view.getContext();
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();

        target.mPrimary = ResourcesCompat.getColor(res, R.color.theme_primary_text, theme);
        target.mSecond = ResourcesCompat.getColor(res, R.color.theme_gray_text, theme);
        target.mColorAccent = ResourcesCompat.getColor(res, R.color.theme_colorAccent, theme);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mTvTime = null;
        target.mIvPic = null;
        target.mTvDetail = null;
        target.mDashView = null;
        target.mTvMasterPlan = null;
        target.mTvDetail2 = null;

        // Removing the listener releases the anonymous listener's reference to the target holder.
        mRootView.setOnClickListener(null);
        mRootView = null;

        this.mTarget = null;
    }
}
