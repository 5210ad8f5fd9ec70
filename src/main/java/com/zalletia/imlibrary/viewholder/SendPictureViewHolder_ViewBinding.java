/*
 * Binds the thumbnail of a sent picture row to mIvPicture and forwards its clicks to
 * pictureDetail, on top of the parent binding. The view is also kept in pictureView, so unbind can
 * detach the listener as well as clear the field.
 */
package com.zalletia.imlibrary.viewholder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.imlibrary.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SendPictureViewHolder_ViewBinding<T extends SendPictureViewHolder> extends BaseSendChatViewHolder_ViewBinding<T> {
  private View pictureView;

  @UiThread
  public SendPictureViewHolder_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'pictureDetail'");
    target.mIvPicture = Utils.castView(view, R.id.iv_picture, "field 'mIvPicture'", RoundedImageView.class);
    pictureView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not launch
    // the viewer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pictureDetail();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mIvPicture = null;

    pictureView.setOnClickListener(null);
    pictureView = null;
  }
}
