/*
 * Connects ChatEmoteView's mViewPager to the view_pager found in the source view, and unbind
 * releases that reference.
 */
package com.zalletia.imlibrary.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class ChatEmoteView_ViewBinding<T extends ChatEmoteView> implements Unbinder {
    protected T target;

    @UiThread
    public ChatEmoteView_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if no view with this id exists or it is not a ViewPager, so the layout must
        // contain one.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mViewPager = null;

        this.target = null;
    }
}
