/*
 * Builds outgoing chat messages of several kinds, stamps shared extension attributes on each, and
 * hands them to the model to send. Every public send method creates an EMMessage addressed to
 * view.getChatId() and passes it to sendMessage. That method adds the forced-notification flag,
 * the group chat type, avatar, nickname and first-reply data, then subscribes. The two setters
 * must be called before a send for their flags to apply, and the first-reply flag clears itself
 * after one message. Each sent message comes back to the view through onMessageSent.
 */
package com.zalletia.imlibrary.ui.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zalletia.imlibrary.contract.ChatManagerContract;
import com.zalletia.imlibrary.model.ChatManagerModel;
import com.zalletia.imlibrary.param.ImMsgExtendParam;
import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.StringHelper;

import rx.Subscriber;

public class ChatManagerPresenter extends BasePresenter implements ChatManagerContract.Presenter {

    @NonNull
    private final ChatManagerContract.View view;
    private ChatManagerModel model;
    /**
     * Set through setFirstReplyPending; while true, the next sendMessage marks that message as the
     * first reply and resets this to false, so only one message carries the notice.
     */
    private boolean firstReplyPending = false;//是否为第一次回复
    private boolean groupChat;//是否为群组

    public ChatManagerPresenter(@NonNull ChatManagerContract.View view) {
        this.view = view;
        model = new ChatManagerModel();
    }

    @Override
    public void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, view.getChatId());
        sendMessage(message);
    }

    /**
     * 语音聊天消息
     */
    @Override
    public void sendMessageWithType(String content, int type) {
        EMMessage message = EMMessage.createVoiceSendMessage(content, type, view.getChatId());
        sendMessage(message);
    }

    @Override
    public void sendImageMessage(String imagePath) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, view.getChatId());
        sendMessage(message);
    }

    @Override
    public void sendVoiceMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, view.getChatId());
        // This is a text message carrying the given content; the RYFACE attribute makes
        // ImUtils.getDigest summarise it with the face notification string instead of the text.
        message.setAttribute("RYFACE", true);
        sendMessage(message);
    }

    @Override
    public void sendFileMessage(String path) {
        EMMessage message = EMMessage.createTxtSendMessage(path, view.getChatId());
        // The path travels as the text body; the planInfo attribute makes ImUtils.getDigest show
        // the plan notification string.
        message.setAttribute("planInfo", true);
        sendMessage(message);
    }

    private void sendMessage(EMMessage message) {
        message.setAttribute("em_force_notification", true);//设置强制通知
        if (firstReplyPending) {
            long time = System.currentTimeMillis();
            message.setAttribute("twelve", "专家已接入，12小时后关闭本次问答服务");
            message.setAttribute("first_reply", time);
            // The same timestamp is stored in the shared ImMsgExtendParam, so the check below
            // keeps attaching first_reply to every later message sent in this process.
            ImMsgExtendParam.getInstance().firstReplyTime = time;
            firstReplyPending = false;
        }
        if (groupChat) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (StringHelper.isNotEmpty(ImMsgExtendParam.getInstance().avatar)) {
            message.setAttribute("memberImg", ImMsgExtendParam.getInstance().avatar);
        }
        if (StringHelper.isNotEmpty(ImMsgExtendParam.getInstance().nickname)) {
            message.setAttribute("nickName", ImMsgExtendParam.getInstance().nickname);
        }
        // Zero means no first reply has been recorded; once it is set, each later message repeats
        // the stored time.
        if (ImMsgExtendParam.getInstance().firstReplyTime != 0) {
            Log.e("____sj___", "" + ImMsgExtendParam.getInstance().firstReplyTime);
            message.setAttribute("first_reply", ImMsgExtendParam.getInstance().firstReplyTime);
        }

        Subscriber subscriber = new Subscriber<EMMessage>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(EMMessage emMessage) {
                notifyMessageSent(emMessage);
            }

            public void notifyMessageSent(EMMessage message) {
                view.onMessageSent(message);
            }
        };
        model.sendMessage(subscriber, message);
        // Kept in the inherited subscriptions together with the presenter's other subscribers.
        subscriptions.add(subscriber);
    }

    public void setFirstReplyPending(boolean firstReplyPending) {
        this.firstReplyPending = firstReplyPending;
    }

    public void setGroupChat(boolean groupChat) {
        this.groupChat = groupChat;
    }
}
