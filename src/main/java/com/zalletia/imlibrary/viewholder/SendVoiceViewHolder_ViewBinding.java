/*
 * Looks up the play icon and length label of a sent voice row and assigns them to the holder after
 * the parent binding, and unbind clears both after the parent unbinds. The click listener is
 * attached by the holder itself, not here.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;

public class SendVoiceViewHolder_ViewBinding<T extends SendVoiceViewHolder> extends BaseSendChatViewHolder_ViewBinding<T> {
  @UiThread
  public SendVoiceViewHolder_ViewBinding(T target, View source) {
    super(target, source);

    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mIvPicture = null;
    target.mTvLength = null;
  }
}
