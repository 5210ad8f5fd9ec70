/*
 * Shows a sent voice message with its length label and a play icon that animates only while this
 * message is the one playing. Unlike the received row it has no unread marker, so the listener is
 * built with a null status view. The listener is created once per holder, and bindData points it
 * at each newly bound message.
 */
package com.zalletia.imlibrary.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.imlibrary.R;
import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.norvatia.loho.baselibrary.utils.Utils;

public class SendVoiceViewHolder extends BaseSendChatViewHolder{

    @BindView(R2.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R2.id.tv_length)
    TextView mTvLength;

    EaseChatRowVoicePlayClickListener voicePlayListener;

    public SendVoiceViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
        // mIvPicture must already be set when the super constructor returns, since the listener
        // and the click handler are attached to it here.
        voicePlayListener = new EaseChatRowVoicePlayClickListener(adapter.getContext(),mIvPicture,null,this.adapter);
        mIvPicture.setOnClickListener(voicePlayListener);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null){
            voicePlayListener.setMessage(message);
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody)message.getBody();
            int len = voiceBody.getLength();
            if(len>0){
                mTvLength.setText(voiceBody.getLength()+"\"");

            }
            // A length of 12 shows 12", and a length of 0 hides the label.
            Utils.setGone(mTvLength,!(len>0));

            if(EaseChatRowVoicePlayClickListener.playingMsgId != null
                    && EaseChatRowVoicePlayClickListener.playingMsgId.equals(message.getMsgId()) && EaseChatRowVoicePlayClickListener.isPlaying){

                // The cast requires voice_to_icon to be an animation drawable.
                mIvPicture.setImageResource(R.drawable.voice_to_icon);
                AnimationDrawable voiceAnimation=(AnimationDrawable)mIvPicture.getDrawable();
                voiceAnimation.start();

            }else{
                mIvPicture.setImageResource(R.mipmap.im_chat_to_voice_playing);
            }
        }
    }
}
