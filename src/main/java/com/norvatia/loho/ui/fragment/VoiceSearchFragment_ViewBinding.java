/*
 * Connects VoiceSearchFragment's mTvHint, mIvVoice and mTvInputHint to the R.id.tv_hint,
 * R.id.iv_voice and R.id.tv_input_hint views when constructed, and nulls all three in unbind.
 * unbind may run once; after it, target is null and a second call throws IllegalStateException.
 */
package com.norvatia.loho.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class VoiceSearchFragment_ViewBinding<T extends VoiceSearchFragment> implements Unbinder {
    protected T target;

    @UiThread
    public VoiceSearchFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view is not of the stated type, so the
        // fragment never gets a null field here.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mIvVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'mIvVoice'", ImageView.class);
        target.mTvInputHint = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mTvInputHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHint = null;
        target.mIvVoice = null;
        target.mTvInputHint = null;

        this.target = null;
    }
}
