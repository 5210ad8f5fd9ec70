/*
 * Shows a received text message: after the shared header and avatar binding, its text is turned
 * into a Spannable through EaseSmileUtils with the adapter's context and set on the content view.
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

public class RecTextViewHolder extends BaseRecChatViewHolder {
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    public RecTextViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void bindData(EMMessage message) {
        super.bindData(message);
        if (message != null) {
            // The cast requires a text body; any other body type throws ClassCastException.
            EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
            Spannable span = EaseSmileUtils.getSmiledText(adapter.getContext(), txtBody.getMessage());
            // 设置内容
            mTvContent.setText(span);
        }
    }
}
