/*
 * An MVP contract for sending chat messages: the presenter builds text, typed, image, voice or
 * file messages, the model hands them to the SDK, and the view supplies the chat id and is told
 * when a message has been sent.
 */
package com.zalletia.imlibrary.contract;

import com.hyphenate.chat.EMMessage;
import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;

import rx.Subscriber;

public interface ChatManagerContract {

    interface View extends IBaseView {

        String getChatId();

        void onMessageSent(EMMessage message);
    }

    interface Presenter extends IBasePresenter {

        void sendTextMessage(String body);

        void sendMessageWithType(String body, int type);

        void sendImageMessage(String imagePath);

        void sendVoiceMessage(String voiceFilePath);

        void sendFileMessage(String fileName);
    }

    interface Model extends IBaseModel {

        /**
         * The result comes back through the subscriber rather than a return value, so sending can
         * run off the calling thread.
         */
        void sendMessage(Subscriber<EMMessage> subscriber, EMMessage message);
    }

}
