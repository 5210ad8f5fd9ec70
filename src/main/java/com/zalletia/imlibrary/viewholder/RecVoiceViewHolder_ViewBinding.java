/*
 * Looks up the three views of a received voice row by id and stores them in the holder's fields,
 * after the parent binding has handled its own views, and unbind clears them again. Each lookup
 * fails with an error naming the field when the id is missing or the view has another type.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class RecVoiceViewHolder_ViewBinding<T extends RecVoiceViewHolder> extends BaseChatViewHolder_ViewBinding<T> {
  @UiThread
  public RecVoiceViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mIvPicture = null;
    target.mIvStatus = null;
    target.mTvLength = null;
  }
}
