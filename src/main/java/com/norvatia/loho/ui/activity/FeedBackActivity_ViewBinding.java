/*
 * Connects a FeedBackActivity to its layout by filling its two check boxes, choice group, contact
 * field and that field's layout wrapper; no click handlers are bound here, so menu handling stays
 * in the activity. unbind nulls the five fields and throws if called twice.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FeedBackActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the named
        // class.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'mCheckBox'", CheckBox.class);
        target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'mCheckBox2'", CheckBox.class);
        target.mLlChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'mLlChoose'", LinearLayout.class);
        target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", TextInputEditText.class);
        target.mTilContact = Utils.findRequiredViewAsType(source, R.id.til_contact, "field 'mTilContact'", TextInputLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)throw new IllegalStateException("Bindings already cleared.");

        target.mCheckBox = null;
        target.mCheckBox2 = null;
        target.mLlChoose = null;
        target.mEtContact = null;
        target.mTilContact = null;

        // Clearing target is what makes a second unbind fail rather than repeat.
        this.target = null;
    }
}
