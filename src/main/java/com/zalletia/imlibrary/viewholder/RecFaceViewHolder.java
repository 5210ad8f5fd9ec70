/*
 * Row holder for received messages whose bindData is empty, so neither the base header nor the
 * avatar is bound for these rows.
 */
package com.zalletia.imlibrary.viewholder;

import android.view.View;

import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMMessage;

public class RecFaceViewHolder extends BaseRecChatViewHolder {
    public RecFaceViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(EMMessage message) {

    }
}
