/*
 * Binds a FootHolder by finding the footer image view by id, storing it in mIvFootView and routing
 * debounced clicks on it to takePhoto. unbind nulls the field, removes the listener and drops the
 * target, and it throws if called a second time.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class IssuePhotoAdapter$FootHolder_ViewBinding<T extends IssuePhotoAdapter.FootHolder>
    implements Unbinder {
    protected T mTarget;

    /**
     * Same view as mIvFootView, kept separately so unbind can still detach the listener after
     * clearing the holder field.
     */
    private View mRootView;

    @UiThread
    public IssuePhotoAdapter$FootHolder_ViewBinding(final T target, View view) {
        this.mTarget = target;

        mRootView = Utils.findRequiredView(view, R.id.iv_foot_view, "field 'mIvFootView' and method 'takePhoto'");
        // castView reuses the view already found instead of looking it up again, and checks that
        // it is an ImageView.
        target.mIvFootView = Utils.castView(mRootView, R.id.iv_foot_view, "field 'mIvFootView'", ImageView.class);
        mRootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvFootView = null;

        mRootView.setOnClickListener(null);
        mRootView = null;

        this.mTarget = null;
    }
}
