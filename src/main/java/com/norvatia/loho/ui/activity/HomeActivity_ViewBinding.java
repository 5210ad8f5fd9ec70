/*
 * Binds HomeActivity's views and string arrays from the inflated layout and wires the add button
 * to showAddDialog through a listener that debounces repeated taps. unbind later clears the view
 * fields and the listener.
 */
package com.norvatia.loho.ui.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;
import com.norvatia.loho.ui.widget.CustomViewPager;
import com.roughike.bottombar.BottomBar;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
    protected T target;

    private View ivAddView;

    @UiThread
    public HomeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
        target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'showAddDialog'");
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showAddDialog();
            }
        });

        Resources res = source.getResources();
        target.mTitles = res.getStringArray(R.array.kdx_main_titles);
        target.mFloatActionBarTitles = res.getStringArray(R.array.kdx_home_menu);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one clears target at its end; the string
        // arrays stay on the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;
        target.mBottomBar = null;

        ivAddView.setOnClickListener(null);
        ivAddView = null;

        this.target = null;
    }
}
