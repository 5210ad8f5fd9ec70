/*
 * Presenter that asks for the number of unread messages and can mark all messages as read,
 * forwarding each outcome to the bound view. The caller supplies the request params for both
 * calls. Both methods clear and then refill the same inherited subscriptions field, so a
 * mark-all-read request started right after a count request drops tracking of the count request.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.UnReadMsgBean;
import com.norvatia.net.model.MessagesCenterModel;
import com.norvatia.net.mvp.MessagesCenterContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MessagesCenterPresenter extends BasePresenter implements MessagesCenterContract.Presenter {

    private MessagesCenterContract.View view;
    private MessagesCenterModel model;

    public MessagesCenterPresenter(MessagesCenterContract.View view) {
        this.view=view;
        this.model = new MessagesCenterModel(NetworkApplication.getContext().getHttpApiMethods());

    }

    @Override
    public void getUnreadMsgNum(BaseParams params) {
        subscriptions.clear();
        // Errors only raise a toast; the view's onMsgNumResult is never called on failure.
        Subscriber subscriber = new Subscriber<UnReadMsgBean>() {
            @Override
            public void onNext(UnReadMsgBean bean) {
                onUnreadMsgResult(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onUnreadMsgResult(UnReadMsgBean bean) {
                view.onMsgNumResult(bean);
            }
        };
        model.getUnreadMsgNum(subscriber, params);
        subscriptions.add(subscriber);
    }

    @Override
    public void setWholeRead(BaseParams params) {
        subscriptions.clear();
        // The response value is ignored; any onNext counts as success and only signals the view.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                view.onWholeReadResult();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

        };
        // Params come from the caller rather than a fresh BaseParams, so whatever the view sets
        // travels with the request.
        model.setWholeRead(subscriber, params);
        subscriptions.add(subscriber);
    }
}
