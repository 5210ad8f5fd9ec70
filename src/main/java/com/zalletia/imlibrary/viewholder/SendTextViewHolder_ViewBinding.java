/*
 * Looks up tv_content into mTvContent after the parent binding runs, and clears the field on
 * unbind. The lookup fails with an error naming the field if the view is missing or is not a
 * TextView.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class SendTextViewHolder_ViewBinding<T extends SendTextViewHolder> extends BaseSendChatViewHolder_ViewBinding<T> {
  @UiThread
  public SendTextViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvContent = null;
  }
}
