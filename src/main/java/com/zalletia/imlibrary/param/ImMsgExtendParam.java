/*
 * Keeps one shared record of per-chat display data: your own avatar and name from GlobalUserInfo,
 * the other side's name and avatar from message attributes, the chat id, and the first-reply time.
 * The obtain methods fill the record only when none exists. Until reset() clears it, every later
 * obtain returns the same object, even for another chat id. updateFromMessage then patches the
 * other side's fields and the reply time, saving each change to SharedPreferences under keys
 * prefixed with the chat id. isExpired and getStatusText derive the chat status from the stored
 * reply time.
 */
package com.zalletia.imlibrary.param;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zalletia.imlibrary.app.AppImContact;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.app.GlobalUserInfo;
import com.norvatia.net.bean.base.BaseBean;

/**
 * 文件描述：单例
 */
public class ImMsgExtendParam extends BaseBean {

    public String avatar; //我的头像
    public String nickname; //我的名字

    public String memberAvatar; //对方头像 Url
    public String memberNickname; //对方名字
    public String chatId; //聊天id
    public long firstReplyTime; //首次回复时间，0 表示尚未回复

    protected String from;

    private static ImMsgExtendParam instance;

    private ImMsgExtendParam() {}

    /**
     * Cuts the sender id at the first underscore, so "abc_2" gives "abc". A null id, or one
     * without an underscore, is returned unchanged.
     */
    public String getFromId() {
        return from != null && from.contains("_") ? from.split("_")[0] : from;
    }


    /**
     * Builds the record only on the first call; after that every argument is ignored. A null
     * message leaves the other side's fields and from as empty strings. A null firstReplyMessage
     * leaves the reply time at 0, meaning no reply yet.
     */
    public static ImMsgExtendParam obtain(String chatId, EMMessage message, EMMessage firstReplyMessage) {
        if (instance == null) {
            instance = new ImMsgExtendParam();
            instance.chatId = chatId;
            instance.avatar = GlobalUserInfo.getInstance().headPortrait;
            instance.nickname = GlobalUserInfo.getInstance().nickName;
            if (message == null) {
                instance.memberNickname = "";
                instance.memberAvatar = "";
                instance.from = "";
            } else {
                instance.memberNickname = message.getStringAttribute("nickName", "");
                instance.memberAvatar = message.getStringAttribute("memberImg", "");
                instance.from = message.getFrom();
            }
            if (firstReplyMessage != null) {
                instance.firstReplyTime = firstReplyMessage.getLongAttribute("first_reply", 0);
            } else {
                instance.firstReplyTime = 0;
            }
        }
        return instance;
    }

    /**
     * obtain() for a conversation: the other side from its last received message, the first reply
     * time from the last message that carries one.
     */
    public static ImMsgExtendParam obtain(EMConversation conversation) {
        // Walks all messages in list order and keeps the last one whose first-reply attribute is
        // non-zero.
        EMMessage firstReply = null;
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getLongAttribute(AppImContact.FIRST_REPLY, 0) != 0) {
                firstReply = message;
            }
        }
        return obtain(conversation.conversationId(), lastReceived(conversation), firstReply);
    }

    /**
     * The conversation's last message from the other side, or null.
     */
    public static EMMessage lastReceived(EMConversation conversation) {
        EMMessage received = null;
        for (EMMessage message : conversation.getAllMessages()) {
            // Later matches overwrite earlier ones, so the result is the last received message in
            // list order.
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                received = message;
            }
        }
        return received;
    }

    /**
     * Works like obtain, but reads the reply time from the same received message. That message is
     * dereferenced directly, so it must be non-null whenever no record exists yet.
     */
    public static ImMsgExtendParam obtainWithReply(String chatId, EMMessage lastRecvMessage) {
        if (instance == null) {
            instance = new ImMsgExtendParam();
            instance.chatId = chatId;
            instance.avatar = GlobalUserInfo.getInstance().headPortrait;
            instance.nickname = GlobalUserInfo.getInstance().nickName;
            instance.memberNickname = lastRecvMessage.getStringAttribute("nickName", "");
            instance.memberAvatar = lastRecvMessage.getStringAttribute("memberImg", "");
            instance.from = lastRecvMessage.getFrom();
            instance.firstReplyTime = lastRecvMessage.getLongAttribute("first_reply", 0);
        }
        return instance;
    }

    /**
     * Returns null before the first obtain and after reset().
     */
    public static ImMsgExtendParam getInstance() {
        return instance;
    }


    /**
     * Avatar and name change only when the message carries a non-empty value that differs from the
     * stored one. The reply time changes whenever it differs, so a message without first_reply
     * sets a stored non-zero time back to 0.
     */
    public void updateFromMessage(EMMessage cmdMessage) {
        String concernAvatar = cmdMessage.getStringAttribute("memberImg", "");
        String concernName = cmdMessage.getStringAttribute("nickName", "");
        long firstReplyTime = cmdMessage.getLongAttribute("first_reply", 0);
        if (StringHelper.isNotEmpty(concernAvatar))
            if (!memberAvatar.equals(concernAvatar)) setMemberAvatar(concernAvatar);
        if (StringHelper.isNotEmpty(concernName))
            if (!memberNickname.equals(concernName)) setMemberNickname(concernName);
        if (this.firstReplyTime != firstReplyTime) setReplyTime(firstReplyTime);
    }

    public static void reset() {
        instance = null;
    }

    private void setMemberNickname(String concernName) {
        this.memberNickname = concernName;
        // Saved under the chat id plus a suffix; for chat "c1" the key is "c1userNickname". The
        // avatar and reply-time setters follow the same pattern.
        SharedPreferencesHelper.getInstance().putString(chatId + "userNickname", concernName);
    }

    private void setMemberAvatar(String concernAvatar) {
        this.memberAvatar =concernAvatar;
        SharedPreferencesHelper.getInstance().putString(chatId + "userAvatar", concernAvatar);
    }


    private void setReplyTime(long firstReplyTime) {
        this.firstReplyTime = firstReplyTime;
        SharedPreferencesHelper.getInstance().putLong(chatId + "replyTime", firstReplyTime);
    }

    /**
     * 首次回复 12 小时后过期
     */
    public boolean isExpired() {
        // A reply at time T expires once the clock passes T + 43,200,000 ms, which is 12 hours and
        // still fits in an int. A time of 0 never expires.
        return firstReplyTime != 0 && System.currentTimeMillis() -  12 * 3600 * 1000 > firstReplyTime;
    }

    public String getStatusText() {
        // Person coaches always see just the other side's name. Everyone else gets the ended text
        // once the reply has expired, the answering text when a name is known, and otherwise the
        // configuring text.
        if (GlobalUserInfo.getInstance().isPersonCoach) return memberNickname;
        if (isExpired())
            return "服务已结束";
        if (StringHelper.isNotEmpty(memberNickname))
            return memberNickname
                    + "正在为您解答";
        else
            return "专家配置中...";
    }
}
