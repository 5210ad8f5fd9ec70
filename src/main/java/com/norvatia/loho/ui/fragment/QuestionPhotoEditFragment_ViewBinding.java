/*
 * Connects QuestionPhotoEditFragment's mIvPhoto to the R.id.iv_photo image view when constructed,
 * and clears it in unbind. Calling unbind again throws IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class QuestionPhotoEditFragment_ViewBinding<T extends QuestionPhotoEditFragment> implements Unbinder {
    protected T target;

    @UiThread
    public QuestionPhotoEditFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no such id or the view is not an ImageView.
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvPhoto = null;

        this.target = null;
    }
}
