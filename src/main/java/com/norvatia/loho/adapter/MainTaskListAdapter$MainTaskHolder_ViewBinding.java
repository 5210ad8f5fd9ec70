/*
 * Attaches a MainTaskHolder to its row by finding the icon and name views by id and storing them
 * in the holder. unbind nulls both fields and the target once and throws if the binding was
 * already cleared. No listeners are set, so there is nothing else to release.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class MainTaskListAdapter$MainTaskHolder_ViewBinding<T extends MainTaskListAdapter.MainTaskHolder>
    implements Unbinder {
    protected T mTarget;

    @UiThread
    public MainTaskListAdapter$MainTaskHolder_ViewBinding(T target, View view) {
        this.mTarget = target;

        target.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvIcon = null;
        target.mTvName = null;

        this.mTarget = null;
    }
}
