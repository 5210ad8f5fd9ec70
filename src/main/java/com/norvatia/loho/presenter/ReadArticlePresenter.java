/*
 * Presenter that reports an article as read and tells the view when the call succeeds. It is the
 * one presenter here that neither clears nor adds to the inherited subscriptions field.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.model.ReadArticleModel;
import com.norvatia.net.mvp.ReadArticleContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReadArticlePresenter extends BasePresenter implements ReadArticleContract.Presenter {

    private final ReadArticleContract.View view;
    private final ReadArticleModel model;

    public ReadArticlePresenter(ReadArticleContract.View view) {
        this.view = view;
        this.model = new ReadArticleModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void readArticle() {
        // Because the subscriber is never added to the subscriptions field, this request does not
        // disturb other tracked requests, and it is not tracked itself.
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                view.onSuccess();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view is not told about failures; only the toast shows them.
                ToastHelper.show(e.getMessage());
            }

        };
        model.readArticle(subscriber, new BaseParams());
    }
}
