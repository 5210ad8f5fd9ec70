/*
 * Connects a BaseChatViewHolder to its row layout: the constructor looks up the date and avatar
 * views in the source view and stores them in the holder's fields, and unbind clears them again.
 * Subclass bindings call this constructor first and this unbind from their own.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaseChatViewHolder_ViewBinding<T extends BaseChatViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public BaseChatViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mRivAvatar = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'mRivAvatar'", RoundedImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDate = null;
        target.mRivAvatar = null;

        this.target = null;
    }
}
