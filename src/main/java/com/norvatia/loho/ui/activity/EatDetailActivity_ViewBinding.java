/*
 * Connects an EatDetailActivity to its layout: the constructor looks up the toolbar and list
 * views, wires the search and photo icons to the activity's search and takePhoto methods, and
 * loads the meal-record title array from resources. unbind reverses this by nulling the view
 * fields and detaching both click listeners, and it may be called only once.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class EatDetailActivity_ViewBinding<T extends EatDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener; the activity has no field for this view.
     */
    private View viewSearch;

    private View viewPhoto;

    @UiThread
    public EatDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", SuperRecyclerView.class);
        View view;
        // Throws if the layout lacks this id, and the click handler drops taps repeated in quick
        // succession.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'search'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.search();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "method 'takePhoto'");
        viewPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.takePhoto();
            }
        });

        Resources res = source.getResources();
        target.mTitlesType = res.getStringArray(R.array.kdx_meals_record);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mRecycleView = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewPhoto.setOnClickListener(null);
        viewPhoto = null;

        this.target = null;
    }
}
