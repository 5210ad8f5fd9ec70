/*
 * Shows a sent image as a thumbnail and opens it full screen on tap. bindData picks the source in
 * the order local file, remote URL, default drawable, and keeps the local path in localUrl.
 * pictureDetail reads localUrl later, so a tap acts on whichever message was bound last.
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
import com.norvatia.loho.baselibrary.utils.FileHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SendPictureViewHolder extends BaseSendChatViewHolder{

    @BindView(R2.id.iv_picture)
    RoundedImageView mIvPicture;

    /**
     * Set on every bind with a non-null message, and pictureDetail checks it again before use.
     */
    private String localUrl;

    public SendPictureViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null){
            EMImageMessageBody body = ((EMImageMessageBody) message.getBody());
            localUrl = body.getLocalUrl();
            // Both checks are needed because a non-empty path can point to a file that no longer
            // exists, and then the remote URL is tried instead.
            if (StringHelper.isNotEmpty(localUrl) && FileHelper.exists(localUrl)){
                // Placeholder and error both use ic_picture_default, so a failed load looks the
                // same as a missing image.
                Picasso.with(adapter.getContext())
                        .load(new File(localUrl))
                        .placeholder(R.drawable.ic_picture_default)
                        .error(R.drawable.ic_picture_default)
                        .centerCrop()
                        .resizeDimen(R.dimen.im_picture_width, R.dimen.im_picture_height)
                        .into(mIvPicture);
            }else {
                String remoteUrl = body.getRemoteUrl();
                if (StringHelper.isNotEmpty(remoteUrl)){
                    Picasso.with(adapter.getContext())
                            .load(remoteUrl)
                            .placeholder(R.drawable.ic_picture_default)
                            .error(R.drawable.ic_picture_default)
                            .centerCrop()
                            .resizeDimen(R.dimen.im_picture_width, R.dimen.im_picture_height)
                            .into(mIvPicture);
                }else{
                    // Cancelling first keeps a load started for an earlier message on this
                    // recycled view from replacing the default image afterwards.
                    Picasso.with(adapter.getContext()).cancelRequest(mIvPicture);
                    mIvPicture.setImageResource(R.drawable.ic_picture_default);
                }

            }
        }
    }

    @OnClick(R2.id.iv_picture)
    void pictureDetail(){
        // A tap does nothing without an existing local file, even when the image came from the remote URL.
        // The cast requires the adapter's context to be an Activity.
        if (StringHelper.isNotEmpty(localUrl) && FileHelper.exists(localUrl)){
            PhotoViewActivity.launch((Activity) adapter.getContext(), localUrl, mIvPicture);
        }
    }
}
