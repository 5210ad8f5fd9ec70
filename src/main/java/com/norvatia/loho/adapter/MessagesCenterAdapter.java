package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.app.AppImContact;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.zalletia.imlibrary.utils.ImUtils;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractMultipleItemAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.ChatActivity;
import com.norvatia.loho.ui.activity.MessageListActivity;

/**
 * 消息中心适配器: position 0 is the header with the unread counts of diet messages and reminders,
 * then one row per IM conversation, so items[i] sits at adapter position i + 1.
 */
public class MessagesCenterAdapter extends BaseAbstractMultipleItemAdapter<EMConversation> {

    private int messageCount;

    private int healthCount;

    public MessagesCenterAdapter(Context context) {
        super(context);
        this.headerCount = 1;
    }

    /**
     * Unread diet messages; 0 hides the badge.
     */
    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
        notifyItemChanged(0);
    }

    /**
     * Unread reminders; 0 hides the badge.
     */
    public void setHealthCount(int healthCount) {
        this.healthCount = healthCount;
        notifyItemChanged(0);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.item_messages_center_header, parent, false), this);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ConversationHolder(inflater.inflate(R.layout.item_messages_center, parent, false), this);
    }

    /**
     * footerCount stays 0, so no footer is ever built.
     */
    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ConversationHolder) {
            ((ConversationHolder) holder).bindData(getItem(position));
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bindData(null);
        }
    }

    /**
     * Shows a count in the badge, or hides the badge when there is nothing unread.
     */
    static void showCount(TextView badge, int count) {
        ViewHelper.setGone(badge, count <= 0);
        badge.setText(String.valueOf(count));
    }

    static class HeaderHolder extends BaseViewHolder<Void> {

        @BindView(R.id.tv_diet_msg_count)
        TextView mTvDietMsgCount;
        @BindView(R.id.tv_remind_msg_count)
        TextView mTvRemindMsgCount;

        MessagesCenterAdapter adapter;

        HeaderHolder(View itemView, MessagesCenterAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * The counts are read from the adapter, so data is unused.
         */
        @Override
        public void bindData(Void data) {
            showCount(mTvDietMsgCount, adapter.messageCount);
            showCount(mTvRemindMsgCount, adapter.healthCount);
        }

        @OnClick(R.id.ll_diet_msg)
        void openDietMessages() {
            MessageListActivity.start(adapter.context);
        }
    }

    static class ConversationHolder extends BaseViewHolder<EMConversation> {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_unread)
        TextView mTvUnread;

        MessagesCenterAdapter adapter;

        private EMConversation conversation;

        ConversationHolder(View itemView, MessagesCenterAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * The other side's name and avatar are the ones ImMsgExtendParam stored for this chat id.
         */
        @Override
        public void bindData(EMConversation data) {
            this.conversation = data;
            String chatId = data.conversationId();
            mTvName.setText(getChatName());
            ImageDisplayHelper.displayImage(SharedPreferencesHelper.getInstance().getString(chatId + "userAvatar"),
                    R.mipmap.ic_im_default_head, mIvAvatar);
            // getSortedConversations skips empty conversations, so there is a last message.
            EMMessage lastMessage = data.getLastMessage();
            mTvContent.setText(ImUtils.getDigest(lastMessage, adapter.context));
            mTvTime.setText(DateHelper.formatMsgTime(lastMessage.getMsgTime()));
            showCount(mTvUnread, data.getUnreadMsgCount());
        }

        /**
         * The name stored for the chat, else the nickname of the last received message, else the
         * chat id.
         */
        private String getChatName() {
            String name = SharedPreferencesHelper.getInstance().getString(conversation.conversationId() + "userNickname");
            if (StringHelper.isEmpty(name)) {
                EMMessage received = ImMsgExtendParam.lastReceived(conversation);
                name = received == null ? "" : received.getStringAttribute(AppImContact.NICK_NAME, "");
            }
            return StringHelper.isNotEmpty(name) ? name : conversation.conversationId();
        }

        @OnClick(R.id.ll_root)
        void openChat() {
            // Group and chat-room conversations are opened as groups, as the notifications do.
            boolean isGroup = conversation.getLastMessage().getChatType() != EMMessage.ChatType.Chat;
            // The chat screen reads the other side's name and avatar and the first reply time
            // from ImMsgExtendParam.
            ImMsgExtendParam.obtain(conversation);
            ChatActivity.start(adapter.context, conversation.conversationId(), isGroup, getChatName());
        }
    }
}
