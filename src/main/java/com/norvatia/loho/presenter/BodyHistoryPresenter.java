/*
 * Pages through the user's body-data history and deletes single entries. refresh and loadMore both
 * go through loadData, which asks the model for either the first or the next page. The lastPage
 * flag is updated after each successful load and consulted by loadMore. Once the server marks the
 * last page, further loadMore calls go straight to view.onLoadError without a request.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.model.BodyHistoryModel;
import com.norvatia.net.mvp.BodyHistoryContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class BodyHistoryPresenter extends BasePresenter implements BodyHistoryContract.Presenter{

    private BodyHistoryContract.View view;
    private BodyHistoryModel model;
    /**
     * Starts false, so loadMore makes a request even before any page has loaded.
     */
    private boolean lastPage;

    public BodyHistoryPresenter(BodyHistoryContract.View view) {
        this.view = view;
        model = new BodyHistoryModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void refresh() {
        // Always requests with the refresh flag set, so the next successful response resets
        // lastPage from the first page.
        loadData(true);
    }

    @Override
    public void loadMore() {
        // The else branch reuses onLoadError to end the load-more state once no pages remain, with
        // no network call.
        if (!lastPage) {
            loadData(false);
        } else
            view.onLoadError();
    }

    /* 删除一条身体数据信息 */
    @Override
    public void delBodyInfo(long id, int type, BaseParams params) {
        // Clearing here means a page load still in flight is no longer tracked once a delete
        // starts.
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
            public void onNext(Object o) {
                view.onDeleteResult();
            }
        };

        model.delBodyInfo(subscriber,id,type,params);

        subscriptions.add(subscriber);

    }

    private void loadData(boolean isReFresh) {
        // Shared by refresh and loadMore, so starting either one drops the other's tracked
        // subscriber.
        subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((HealthInfo) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                // After a failure lastPage keeps its previous value, so loadMore may retry.
                view.onLoadError();
            }

            public void handleResult(HealthInfo info){
                view.onSuccess(info);
                // The flag is set after view.onSuccess, so code inside that callback that calls
                // loadMore still sees the previous page's value.
                lastPage=info.pageInfo.isLastPage;
            }
        };
        // Only the refresh flag tells the model whether to restart or continue paging; no params
        // are passed.
        model.loadList(subscriber,isReFresh,null);
        subscriptions.add(subscriber);
    }
}
