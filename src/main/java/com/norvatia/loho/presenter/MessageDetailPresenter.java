/*
 * Presenter that loads one message's detail and runs a paged keyword search, passing each result
 * to the bound view and showing any error message as a toast. Each request builds an RxJava
 * subscriber, hands it to the matching model, and then stores it in the inherited subscriptions
 * field. Every request method clears that field first, so the three methods share it. Because
 * searchMoreResult sends no keyword and no params, the next page it gets depends on whatever state
 * the search model keeps from the last searchResult call.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.MessageDetailModel;
import com.norvatia.net.model.SearchKeyModel;
import com.norvatia.net.mvp.MessageDetailContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.KeyWordParams;

import rx.Subscriber;

public class MessageDetailPresenter extends BasePresenter implements MessageDetailContract.Presenter {

    private MessageDetailContract.View view;
    /**
     * Detail and search requests go through two separate models, built from the same API methods
     * object in the constructor.
     */
    private MessageDetailModel detailModel;
    private SearchKeyModel searchModel;

    public MessageDetailPresenter(MessageDetailContract.View view) {
        this.view = view;
        this.detailModel = new MessageDetailModel(NetworkApplication.getContext().getHttpApiMethods());
        this.searchModel = new SearchKeyModel(NetworkApplication.getContext().getHttpApiMethods());

    }


    @Override
    public void getDetailByMsgId(int messageIndentId) {
        // Clearing the shared field here also drops tracking of a search started earlier by this
        // presenter, not only of an earlier detail request.
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<MessageDetailBean>() {
            @Override
            public void onNext(MessageDetailBean bean) {
                onDetailResult(bean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            // Reached only from onNext; in RxJava it is not called once onError has fired, so the
            // view gets either a bean or a toast.
            public void onDetailResult(MessageDetailBean bean) {
                view.onGetResult(bean);
            }
        };
        // Apart from the id, the request carries a fresh BaseParams with nothing taken from the
        // view.
        detailModel.getDetailByMsgId(subscriber, messageIndentId, new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void searchResult(String keyWord) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<SearchFood>() {
            @Override
            public void onNext(SearchFood foodBean) {
                onSearchResult(foodBean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onSearchResult(SearchFood bean) {
                view.showSearchResult(bean);
            }
        };
        // Passes true where searchMoreResult passes false, and the keyword reaches the model only
        // inside KeyWordParams.
        searchModel.loadList(subscriber, true, new KeyWordParams(keyWord));
        subscriptions.add(subscriber);
    }

    @Override
    public void searchMoreResult() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<SearchFood>() {
            @Override
            public void onNext(SearchFood foodBean) {
                onSearchMoreResult(foodBean);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void onSearchMoreResult(SearchFood bean) {
                view.showSearchMoreResult(bean);
            }
        };
        // Null params mean no keyword is sent again, and the result goes to a separate view
        // callback from the first search.
        searchModel.loadList(subscriber, false, null);
        subscriptions.add(subscriber);
    }
}
