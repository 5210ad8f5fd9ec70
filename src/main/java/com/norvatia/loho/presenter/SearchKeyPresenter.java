/*
 * Backs a food search screen. Keyword history is read, added to and wiped synchronously through
 * SearchHistoryModel, while keyword searches run through SearchKeyModel as Rx requests whose
 * SearchFood results reach the view. searchResult starts a search with a KeyWordParams and the
 * flag true; searchMoreResult passes false and no params, and its result goes to a separate view
 * callback. Both network methods empty the shared subscriptions collection first, so starting one
 * drops the other's subscriber from it.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.KeyListBean;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.KeyListModel;
import com.norvatia.net.model.SearchHistoryModel;
import com.norvatia.net.model.SearchKeyModel;
import com.norvatia.net.mvp.SearchKeyContract;
import com.norvatia.net.params.KeyWordParams;

import rx.Subscriber;

public class SearchKeyPresenter extends BasePresenter implements SearchKeyContract.Presenter {

    private final SearchKeyContract.View view;
    /**
     * A local history store, constructed without the HTTP API methods that the two network models
     * receive.
     */
    private SearchHistoryModel searchHistoryModel;
    private KeyListModel keyListModel;
    private SearchKeyModel searchKeyModel;

    public SearchKeyPresenter(SearchKeyContract.View view) {
        this.view = view;
        searchHistoryModel = new SearchHistoryModel();
        keyListModel = new KeyListModel(NetworkApplication.getContext().getHttpApiMethods());
        searchKeyModel = new SearchKeyModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void searchHistory() {
        // Runs on the calling thread with no subscriber, and whatever KeyListBean the store
        // returns goes straight to the view.
        KeyListBean res = searchHistoryModel.getSearchHistory();
        view.showSearchHistory(res);
    }

    @Override
    public void searchKeyList(String key) {

    }

    @Override
    public void searchResult(String keyWord) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.show(throwable.getMessage());
            }

            @Override
            public void onNext(Object object) {
                SearchFood res = (SearchFood) object;
                handleFood(res);
            }

            public void handleFood(SearchFood res) {
                view.showSearchResult(res);
            }
        };
        // The flag true together with a new KeyWordParams marks a fresh search for keyWord, in
        // contrast with the false/null call in searchMoreResult.
        searchKeyModel.loadList(subscriber, true, new KeyWordParams(keyWord));
        subscriptions.add(subscriber);
    }

    @Override
    public void searchMoreResult() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.show(throwable.getMessage());
            }

            @Override
            public void onNext(Object object) {
                SearchFood res = (SearchFood) object;
                handleFood(res);
            }

            public void handleFood(SearchFood res) {
                view.showSearchMoreResult(res);
            }
        };
        // Passes false and null params, unlike searchResult, and reports through
        // showSearchMoreResult instead of showSearchResult.
        searchKeyModel.loadList(subscriber, false, null);
        subscriptions.add(subscriber);
    }

    @Override
    public void cleanHistory() {
        searchHistoryModel.removeAll();
    }

    @Override
    public void addOneSearchHistory(String key) {
        // Wraps the raw key in a new KeyListBean via newData before storing it; no empty or
        // duplicate check is made here.
        searchHistoryModel.putOne(new KeyListBean().newData(key));
    }
}
