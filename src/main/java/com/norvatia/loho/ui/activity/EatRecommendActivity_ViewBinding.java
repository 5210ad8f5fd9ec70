/*
 * Connects an EatRecommendActivity to its layout: it fills the meal label, refresh icon and recipe
 * list fields, routes clicks on the refresh icon and accept button to refreshRecommend and
 * acceptRecommend, and loads the meal title array. unbind clears the fields and both listeners,
 * and throws if run twice.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class EatRecommendActivity_ViewBinding<T extends EatRecommendActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach its listener; it is the same view stored in mIvRefreshRecommend.
     */
    private View viewRefreshRecommend;

    /**
     * The accept button has no activity field, so this reference is its only handle for unbind.
     */
    private View viewAcceptRecommend;

    @UiThread
    public EatRecommendActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvMealReport = Utils.findRequiredViewAsType(source, R.id.tv_meal_report, "field 'mTvMealReport'", TextView.class);
        View view;
        // The refresh icon is both a field and a click target, so it is looked up once and then
        // cast; a view of the wrong type throws here.
        view = Utils.findRequiredView(source, R.id.iv_refresh_recommend, "field 'mIvRefreshRecommend' and method 'refreshRecommend'");
        target.mIvRefreshRecommend = Utils.castView(view, R.id.iv_refresh_recommend, "field 'mIvRefreshRecommend'", ImageView.class);
        viewRefreshRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.refreshRecommend();
            }
        });
        target.mRecycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'mRecycleRecommend'", SuperRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.bt_accept_recommend, "method 'acceptRecommend'");
        viewAcceptRecommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.acceptRecommend();
            }
        });

        Resources res = source.getResources();
        // Supplies the meal names that initData indexes by the stored meal type.
        target.mTitlesType = res.getStringArray(R.array.kdx_meals);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        target.mTvMealReport = null;
        target.mIvRefreshRecommend = null;
        target.mRecycleRecommend = null;

        viewRefreshRecommend.setOnClickListener(null);
        viewRefreshRecommend = null;
        viewAcceptRecommend.setOnClickListener(null);
        viewAcceptRecommend = null;

        this.target = null;
    }
}
