/*
 * Renders a sent face message entirely through BaseSendChatViewHolder, and bindData adds nothing
 * to the base binding.
 */
package com.zalletia.imlibrary.viewholder;

import android.view.View;

import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMMessage;

public class SendFaceViewHolder extends BaseSendChatViewHolder {

    public SendFaceViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
    }
}
