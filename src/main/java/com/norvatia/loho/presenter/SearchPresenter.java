/*
 * Pages through a food search list of one fixed search type using SearchModel. getList requests a
 * given page with SearchParams, sorts the SearchFood it receives and passes it to onSearchResult.
 * getMoreList asks the model with false and no params and forwards the result to
 * onSearchMoreResult unsorted. Both methods clear the inherited subscriptions before issuing a
 * request, so only the most recent request stays tracked.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.SearchModel;
import com.norvatia.net.mvp.SearchContract;
import com.norvatia.net.params.SearchParams;

import rx.Subscriber;

public class SearchPresenter extends BasePresenter implements SearchContract.Presenter {

    private SearchContract.View view;
    /**
     * Fixed at construction and sent with every getList call.
     */
    private final int searchType;
    private SearchModel model;

    public SearchPresenter(SearchContract.View view, int searchType) {
        this.view = view;
        this.searchType = searchType;
        model = new SearchModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getList(int page) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());

            }

            @Override
            public void onNext(Object object) {
                SearchFood searchList = (SearchFood) object;
                handleFood(searchList);
            }

            public void handleFood(SearchFood searchList) {
                // Sorted in place before display; getMoreList results skip this step, so appended
                // items keep the model's order.
                searchList.sort();
                view.onSearchResult(searchList);
            }
        };
        // The flag true plus SearchParams(searchType, page) starts a load at the given page
        // number.
        model.loadList(subscriber, true, new SearchParams(searchType, page));
        subscriptions.add(subscriber);
    }

    @Override
    public void getMoreList() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());

            }

            @Override
            public void onNext(Object object) {
                SearchFood searchList = (SearchFood) object;
                handleFood(searchList);

            }

            public void handleFood(SearchFood searchList) {
                view.onSearchMoreResult(searchList);
            }
        };
        model.loadList(subscriber, false, null);
        subscriptions.add(subscriber);
    }
}
