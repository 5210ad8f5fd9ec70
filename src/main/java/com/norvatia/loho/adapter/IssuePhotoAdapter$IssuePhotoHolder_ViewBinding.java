/*
 * Attaches an IssuePhotoHolder to its row by finding the photo image and the editable name field
 * by id. No click handlers are set, so unbind only nulls the two fields and the target, and it
 * throws if the binding was already cleared.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class IssuePhotoAdapter$IssuePhotoHolder_ViewBinding<T extends IssuePhotoAdapter.IssuePhotoHolder>
    implements Unbinder {
    protected T mTarget;

    @UiThread
    public IssuePhotoAdapter$IssuePhotoHolder_ViewBinding(T target, View view) {
        this.mTarget = target;

        target.mIvFoodPhoto = Utils.findRequiredViewAsType(view, R.id.iv_food_photo, "field 'mIvFoodPhoto'", ImageView.class);
        // Bound as an EditText, so tv_food_name must be an editable text view in the row layout or
        // the type check fails at bind time.
        target.mTvFoodName = Utils.findRequiredViewAsType(view, R.id.tv_food_name, "field 'mTvFoodName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.mTarget;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvFoodPhoto = null;
        target.mTvFoodName = null;

        this.mTarget = null;
    }
}
