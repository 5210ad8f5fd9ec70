/*
 * Shows a received voice message with its length label, play icon and unread marker, and sends
 * taps to an EaseChatRowVoicePlayClickListener. The constructor builds one listener per holder,
 * and each bindData call points it at the newly bound message. The playing state read during
 * binding is static on the listener class, so every row shares it, and it decides which single row
 * shows the running animation.
 */
package com.zalletia.imlibrary.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.norvatia.loho.baselibrary.utils.Utils;

public class RecVoiceViewHolder extends BaseRecChatViewHolder{

    @BindView(R2.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R2.id.iv_status)
    ImageView mIvStatus;
    @BindView(R2.id.tv_length)
    TextView mTvLength;

    EaseChatRowVoicePlayClickListener voicePlayListener;

    public RecVoiceViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progress_bar);

        // mIvPicture and mIvStatus must already be set when the super constructor returns, because
        // they are handed to the listener here.
        voicePlayListener = new EaseChatRowVoicePlayClickListener(adapter.getContext(),mIvPicture,mIvStatus,this.adapter);
        mIvPicture.setOnClickListener(voicePlayListener);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null){
            voicePlayListener.setMessage(message);
            // The cast requires the adapter to give this holder only messages with a voice body.
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody)message.getBody();
            int len = voiceBody.getLength();
            if(len>0){
                mTvLength.setText(voiceBody.getLength()+"\"");

            }
            // A length of 7 shows the label 7", and a length of zero or less hides the label.
            Utils.setGone(mTvLength,!(len>0));

            // Only the row whose id matches the playing id while isPlaying is true gets the
            // animated drawable; every other row gets the static icon, which also clears an
            // animation left on a recycled view.
            if(EaseChatRowVoicePlayClickListener.playingMsgId != null
                    && EaseChatRowVoicePlayClickListener.playingMsgId.equals(message.getMsgId()) && EaseChatRowVoicePlayClickListener.isPlaying){

                mIvPicture.setImageResource(R.drawable.voice_from_icon);
                // The cast requires voice_from_icon to be an animation drawable.
                AnimationDrawable voiceAnimation=(AnimationDrawable)mIvPicture.getDrawable();
                voiceAnimation.start();

            }else{
                mIvPicture.setImageResource(R.mipmap.im_chat_from_voice_playing);
            }

            // the unread marker is hidden once the voice message has been listened to
            Utils.setGone(mIvStatus,message.isListened());
        }
    }
}
