/*
 * Binds MedalIntroActivity's medal image and three text views into its fields at construction and
 * nulls them on unbind. It installs no click listeners, and a second unbind throws.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class MedalIntroActivity_ViewBinding<T extends MedalIntroActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MedalIntroActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required, so the layout must contain all four ids or construction fails.
        target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'mIvMedal'", ImageView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'mTvDescribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mIvMedal = null;
        target.mTvIntro = null;
        target.mTvDate = null;
        target.mTvDescribe = null;

        this.target = null;
    }
}
