/*
 * Paged model for the message centre. A business type is fixed at construction, and every page
 * request sends that type along with the inherited pageNo, pageSize and param fields.
 */
package com.norvatia.net.model;

import android.support.annotation.IntDef;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.MessageListBean;
import com.norvatia.net.model.base.BaseDefaultPageModel;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * @desc : 消息中心 model
 */
public class MessageListModel extends BaseDefaultPageModel<MessageListBean, BaseParams> {
    /**
     * These are the two allowed business types named in the BusinessType annotation below.
     */
    public static final int DRINK_MESSAGE = 1;
    public static final int HEALTH_MESSAGE = 2;

    /**
     * The annotation limits annotated int arguments to DRINK_MESSAGE or HEALTH_MESSAGE for lint
     * checks; it does not check values at runtime.
     */
    @IntDef({DRINK_MESSAGE, HEALTH_MESSAGE})
    public @interface BusinessType {
    }

    /**
     * This is set once in the constructor and reused by both refreshData and loadMoreData.
     */
    private int businessType;

    public MessageListModel(HttpApiMethods httpApiMethods, @BusinessType int businessType) {
        super(httpApiMethods);
        // This must be set here, because both page requests read it and there is no setter.
        this.businessType = businessType;
    }

    @Override
    protected void refreshData(Subscriber<MessageListBean> subscriber) {
        // The reset comes before the request, so a refresh fetches page 1 for this business type.
        pageNo = 1;
        httpApiMethods.getMessages(subscriber, pageNo, pageSize, businessType, param);
    }

    @Override
    protected void loadMoreData(Subscriber<MessageListBean> subscriber) {
        // The pre-increment means that after a refresh at page 1, the following calls request
        // pages 2, 3 and so on.
        pageNo++;
        httpApiMethods.getMessages(subscriber, pageNo, pageSize, businessType, param);
    }
}
