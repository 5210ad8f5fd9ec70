/*
 * Binds the parts every chat row shares: a date header above the message and the avatar view. The
 * header always shows on the first row. Otherwise it shows the message's "twelve" attribute when
 * that is non-empty, or else the formatted message time unless the previous row in the adapter is
 * close enough in time. Subclasses call this bindData through super before binding their own
 * views.
 */
package com.zalletia.imlibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.imlibrary.R2;
import com.zalletia.imlibrary.adapter.ChatAdapter;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.makeramen.roundedimageview.RoundedImageView;

public class BaseChatViewHolder extends BaseViewHolder<EMMessage> {
    @BindView(R2.id.tv_date)
    TextView mTvDate;

    @BindView(R2.id.riv_avatar)
    RoundedImageView mRivAvatar;

    /**
     * Supplies the previous message for the header check; subclasses also read the context, avatar
     * URL and flags from it.
     */
    ChatAdapter adapter;

    public BaseChatViewHolder(View itemView, ChatAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bindData(EMMessage message) {
        // Position 0 has no earlier row to compare with, so the header is always shown there.
        if(getLayoutPosition()==0){
            ViewHelper.setGone(mTvDate, false);
            mTvDate.setText(DateHelper.formatMsgTime(message.getMsgTime()));
        }else{
            // Reads position minus one from the adapter, so the holder's layout position must
            // match the adapter's item order.
            EMMessage preMessage = adapter.getItem(getLayoutPosition() - 1);
            String twelve = message.getStringAttribute("twelve", "");
            if (StringHelper.isNotEmpty(twelve)) {
                ViewHelper.setGone(mTvDate, false);
                mTvDate.setText(message.getStringAttribute("twelve", ""));
            }else {
                // hide the time header when the previous message is close in time
                if(DateUtils.isCloseEnough(message.getMsgTime(), preMessage.getMsgTime())){
                    ViewHelper.setGone(mTvDate, true);
                }else{
                    ViewHelper.setGone(mTvDate, false);
                    mTvDate.setText(DateHelper.formatMsgTime(message.getMsgTime()));
                }
            }
        }
    }
}
