/*
 * Presenter that loads a message list and its further pages, telling the view through one callback
 * whether each result came from the first load or a later page. Both methods use the same model,
 * built once with the API methods, and register their subscriber in the inherited subscriptions
 * field after clearing it. As a result, starting one load drops tracking of any load this
 * presenter started before.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.MessageListBean;
import com.norvatia.net.model.MessageListModel;
import com.norvatia.net.mvp.MessageListContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MessageListPresenter extends BasePresenter implements MessageListContract.Presenter {

    private final MessageListContract.View view;
    private final MessageListModel model;

    public MessageListPresenter(MessageListContract.View view) {
        this.view = view;
        // The trailing 1 is handed to the model unchanged; this class never reads or changes it.
        this.model = new MessageListModel(NetworkApplication.getContext().getHttpApiMethods(), 1);
    }

    @Override
    public void getMessages() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<MessageListBean>() {
            @Override
            public void onNext(MessageListBean messageListBean) {
                onMessagesResult(messageListBean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onMessagesResult(MessageListBean messageListBean) {
                // True marks a first-load result; getMessagesMore sends the same bean type with
                // false.
                view.onSuccessResult(messageListBean,true);
            }
        };
        // A fresh BaseParams is used, so no filter comes from the view; only the boolean tells the
        // two loads apart.
        model.loadList(subscriber,true, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void getMessagesMore() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<MessageListBean>() {
            @Override
            public void onNext(MessageListBean messageListBean) {
                onMessagesResult(messageListBean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onMessagesResult(MessageListBean messageListBean) {
                view.onSuccessResult(messageListBean,false);
            }
        };
        // Same model call as getMessages except the false flag, so any paging position lives in
        // the model.
        model.loadList(subscriber,false, new BaseParams());
        subscriptions.add(subscriber);
    }


}
