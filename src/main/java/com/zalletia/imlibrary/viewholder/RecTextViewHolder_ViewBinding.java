/*
 * Adds the content text view to the base binding and clears it in unbind, capturing the target
 * first because the base unbind sets it to null.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class RecTextViewHolder_ViewBinding<T extends RecTextViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
    @UiThread
    public RecTextViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = (T) this.target;

        super.unbind();

        target.mTvContent = null;
    }
}
