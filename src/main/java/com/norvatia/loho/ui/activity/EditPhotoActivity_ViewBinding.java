/*
 * Connects an EditPhotoActivity to its layout by filling its toolbar, title, photo, next button
 * and name field, with the next button also routed to doNext. unbind nulls those fields, detaches
 * the one listener and throws if called a second time.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class EditPhotoActivity_ViewBinding<T extends EditPhotoActivity> implements Unbinder {
    protected T target;

    /**
     * The next button's view, kept so unbind can remove its click listener.
     */
    private View viewToolbarNext;

    @UiThread
    public EditPhotoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        View view;
        // Found once and cast to TextView because the view is both a field and a click target; a
        // missing id or wrong type throws.
        view = Utils.findRequiredView(source, R.id.toolbar_next, "field 'mToolbarNext' and method 'doNext'");
        target.mToolbarNext = Utils.castView(view, R.id.toolbar_next, "field 'mToolbarNext'", TextView.class);
        viewToolbarNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doNext();
            }
        });
        target.mEtPhotoName = Utils.findRequiredViewAsType(source, R.id.et_photo_name, "field 'mEtPhotoName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a repeated call stops here.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mToolbarTitle = null;
        target.mIvPhoto = null;
        target.mToolbarNext = null;
        target.mEtPhotoName = null;

        viewToolbarNext.setOnClickListener(null);
        viewToolbarNext = null;

        this.target = null;
    }
}
