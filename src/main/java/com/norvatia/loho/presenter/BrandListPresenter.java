/*
 * Lists foods for one brand with paging. The brand id is fixed at construction and never changes.
 * getList asks the model for the first page with BrandListParams, and getMoreList asks for the
 * next page with null params. Results go to separate view callbacks for the first page and for
 * appended pages. Both methods clear the shared subscriptions container before tracking their own
 * subscriber.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.model.BrandListModel;
import com.norvatia.net.mvp.BrandListContract;
import com.norvatia.net.params.BrandListParams;

import rx.Subscriber;

public class BrandListPresenter extends BasePresenter implements BrandListContract.Presenter {

    private BrandListContract.View view;
    private BrandListModel model;
    /**
     * Set once in the constructor; a presenter serves only one brand.
     */
    private int brandId;

    public BrandListPresenter(BrandListContract.View view,int brandId) {
        this.view = view;
        model = new BrandListModel(NetworkApplication.getContext().getHttpApiMethods());
        this.brandId=brandId;
    }

    @Override
    public void getList() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {

            @Override
            public void onNext(Object o) {
                handleResult((SearchFood) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(SearchFood food){
                view.onSearchResult(food);
            }
        };
        // Passing true together with the brand params starts the list from the first page for this
        // brand.
        model.loadList(subscriber,true,new BrandListParams(brandId));
        subscriptions.add(subscriber);
    }

    @Override
    public void getMoreList() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {

            @Override
            public void onNext(Object o) {
                handleResult((SearchFood) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(SearchFood food){
                // More results go to a separate callback so the view can append rather than
                // replace.
                view.onSearchMoreResult(food);
            }
        };
        // The next page is requested with null params, so the brand id reaches the model only
        // through getList. getList must run first for the brand to apply.
        model.loadList(subscriber,false,null);
        subscriptions.add(subscriber);
    }
}
