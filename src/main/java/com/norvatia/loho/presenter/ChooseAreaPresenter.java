/*
 * Loads a list of areas and filters it by a search key through ChooseAreaModel. This model is
 * built with no HTTP API methods, unlike the other presenters. Each call clears the shared
 * subscriptions container, tracks a new subscriber, and casts the emitted value to an ArrayList of
 * AreaBean. The full list goes to view.showResult and filtered matches go to
 * view.showSearchResult. Errors are ignored without telling the view.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.net.bean.AreaBean;
import com.norvatia.net.model.ChooseAreaModel;
import com.norvatia.net.mvp.ChooseAreaContract;

import java.util.ArrayList;

import rx.Subscriber;

public class ChooseAreaPresenter extends BasePresenter implements ChooseAreaContract.Presenter {

    private ChooseAreaContract.View view;
    private ChooseAreaModel model;

    public ChooseAreaPresenter(ChooseAreaContract.View view) {
        this.view = view;
        model = new ChooseAreaModel();
    }

    @Override
    public void getAreaList() {
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The unchecked cast assumes the model emits an ArrayList of AreaBean; any other
                // type throws ClassCastException here.
                handleResult((ArrayList<AreaBean>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleResult(ArrayList<AreaBean> list){
                view.showResult(list);
            }
        };
        model.getAreaList(subscriber);
        subscriptions.add(subscriber);
    }

    @Override
    public void searchKey(String key) {
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((ArrayList<AreaBean>) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleResult(ArrayList<AreaBean> list){
                view.showSearchResult(list);
            }
        };
        // The search works on the list the view currently holds, so getAreaList must have filled
        // the view before searching.
        model.searchKey(subscriber,view.getListData(),key);
        subscriptions.add(subscriber);
    }
}
