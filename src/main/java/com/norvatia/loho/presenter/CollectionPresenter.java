/*
 * Drives a paged list of collected items and toggles one item's collected state for a view,
 * through a CollectionModel built over the app's shared HTTP API methods. refresh and loadMore
 * both go through loadPage, whose subscriber hands each page to the view and then records whether
 * it was the last one. loadMore checks that flag and reports a load error instead of requesting
 * when no page remains. Every request empties the presenter's shared subscriptions before the
 * model call and adds the new subscriber after it, so only the latest request is tracked.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.CollectionInfo;
import com.norvatia.net.model.CollectionModel;
import com.norvatia.net.mvp.CollectionContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class CollectionPresenter extends BasePresenter implements CollectionContract.Presenter {

    private CollectionContract.View view;
    private CollectionModel model;
    /**
     * Set from the isLastPage flag of each page received; it is false until the first page
     * arrives, so a loadMore before any load still makes a request.
     */
    private boolean lastPage;

    public CollectionPresenter(CollectionContract.View view) {
        this.view = view;
        model = new CollectionModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void refresh() {
        loadPage(true);
    }

    @Override
    public void loadMore() {
        // Once the last page has been received, calling onLoadError lets the view end its loading
        // state without any network call.
        if (!lastPage) loadPage(false);
        else view.onLoadError();
    }

    @Override
    public void pressCollect(String objectId, String plansType, BaseParams baseParams) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // A successful toggle is reported to the view as a cancel; the response object
                // itself is ignored.
                view.onCancelResult();
            }
        };
        model.pressCollect(subscriber, objectId, plansType, baseParams);
        subscriptions.add(subscriber);
    }

    /**
     * 加载收藏列表
     * @param refresh 是否刷新
     * */
    private void loadPage(final boolean refresh) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showInfo((CollectionInfo) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                view.onLoadError();
            }

            public void showInfo(CollectionInfo info) {
                view.onSuccess(info);
                // Read after the view already has the page; a refresh that returns a single page
                // sets this to true and blocks loadMore until the next refresh.
                lastPage = info.articles.isLastPage;
            }
        };
        // The refresh flag is passed through to the model, and the third argument is null for this
        // request.
        model.loadList(subscriber, refresh, null);
        subscriptions.add(subscriber);
    }
}
