/*
 * Loads one message's details. The message id and the caller's params go to
 * HttpApiMethods.getDetailByMsgId, and the result arrives as a MessageDetailBean.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.MessageDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MessageDetailModel extends BaseModel implements MessageDetailContract.Model {
    public MessageDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getDetailByMsgId(Subscriber<MessageDetailBean> subscriber, int msgId, BaseParams params) {
        // msgId is passed unchanged; nothing here checks its range.
        httpApiMethods.getDetailByMsgId(subscriber, msgId, params);
    }
}
