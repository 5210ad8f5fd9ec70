/*
 * Loads a drink list page by page and passes each page to the view together with whether it came
 * from a refresh. getDrinkList and getMore differ only in the refresh flag they give loadDrinks.
 * Unlike the collection and plan list presenters, no last-page flag is kept, so getMore always
 * issues a request.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.DrinkListBean;
import com.norvatia.net.model.DrinkListModel2;
import com.norvatia.net.mvp.DrinkListContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class DrinkListPresenter2 extends BasePresenter implements DrinkListContract.Presenter {

    private final DrinkListContract.View view;
    private final DrinkListModel2 model;

    public DrinkListPresenter2(DrinkListContract.View view) {
        this.view = view;
        model = new DrinkListModel2(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getDrinkList() {
        loadDrinks(true);
    }

    @Override
    public void getMore() {
        loadDrinks(false);
    }

    private void loadDrinks(final boolean isRefresh) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showList((DrinkListBean) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors show a toast only; the view receives no callback, so it is not told that
                // the load ended.
                ToastHelper.show(e.getMessage());
            }

            public void showList(DrinkListBean bean) {
                // isRefresh is captured from loadDrinks so the view learns which kind of request
                // produced this page.
                view.onGetList(bean, isRefresh);
            }
        };
        model.loadList(subscriber, isRefresh, new BaseParams());
        subscriptions.add(subscriber);
    }
}
