/*
 * Model for the message-centre counters. It reads the unread message count and marks all messages
 * read, forwarding both to HttpApiMethods with the caller's params.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.MessagesCenterContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MessagesCenterModel extends BaseModel implements MessagesCenterContract.Model {
    public MessagesCenterModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getUnreadMsgNum(Subscriber<UnReadMsgBean> subscriber, BaseParams params) {
        // Returns an UnReadMsgBean. PersonalInfoModel makes the same call.
        httpApiMethods.getUnreadMsgNum(subscriber, params);
    }

    @Override
    public void setWholeRead(Subscriber<Object> subscriber, BaseParams params) {
        // Takes no message id, so the read state is applied as a whole; the Subscriber receives a
        // plain Object.
        httpApiMethods.setWholeRead(subscriber, params);
    }


}
