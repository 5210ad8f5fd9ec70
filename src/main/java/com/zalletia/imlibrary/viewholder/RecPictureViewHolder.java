/*
 * Binds a received image message. After the shared header and avatar binding, it shows the image's
 * remote URL through Picasso, cropped and sized to the picture dimensions. A default picture shows
 * while the message is in progress or has no URL. imageUrl remembers the shown URL so a tap can
 * open it in the full-screen photo activity; while it is null or empty, the tap does nothing.
 */
package com.zalletia.imlibrary.viewholder;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.zalletia.imlibrary.ui.PhotoViewActivity;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

public class RecPictureViewHolder extends BaseRecChatViewHolder {
    @BindView(R2.id.iv_picture)
    RoundedImageView mIvPicture;

    private String imageUrl;

    public RecPictureViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(final EMMessage message) {
        super.bindData(message);
        if (message != null) {
            final EMImageMessageBody imgBody = (EMImageMessageBody) message.getBody();
            // A recycled holder may still have a load pending for its previous message; cancelling
            // it keeps that image from landing on this row.
            Picasso.with(adapter.getContext()).cancelRequest(mIvPicture);
            if (message.status() == EMMessage.Status.INPROGRESS) {
                // Cleared so a tap during download does not open the previous message's image.
                imageUrl = null;
                mIvPicture.setImageResource(R.drawable.ic_picture_default);
                attachStatusCallback(message);
            } else {
                imageUrl = imgBody.getRemoteUrl();
                if (StringHelper.isNotEmpty(imageUrl)) {
                    Picasso.with(adapter.getContext()).load(imageUrl)
                            .placeholder(R.drawable.ic_picture_default)
                            .error(R.drawable.ic_picture_default)
                            .centerCrop()
                            .resizeDimen(R.dimen.im_picture_width, R.dimen.im_picture_height)
                            .into(mIvPicture);
                } else {
                    mIvPicture.setImageResource(R.drawable.ic_picture_default);
                }
            }
        }
    }

    @OnClick(R2.id.iv_picture)
    void pictureDetail() {
        if (StringHelper.isNotEmpty(imageUrl)) {
            PhotoViewActivity.launch((Activity) adapter.getContext(), imageUrl, mIvPicture);
        }
    }
}
