/*
 * Shows a sent text message: the body text is passed through EaseSmileUtils.getSmiledText, and the
 * returned Spannable is set on mTvContent.
 */
package com.zalletia.imlibrary.viewholder;

import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.zalletia.imlibrary.utils.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class SendTextViewHolder extends BaseSendChatViewHolder{

    @BindView(R2.id.tv_content)
    TextView mTvContent;

    public SendTextViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null){
            // The cast requires the adapter to give this holder only messages with a text body.
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            String content = body.getMessage();
            Spannable span = EaseSmileUtils.getSmiledText(adapter.getContext(),content);
            mTvContent.setText(span);
        }
    }
}
