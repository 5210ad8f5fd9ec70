/*
 * Loads a paged list of plans for one sub-type id and passes each page to the view. Both refresh
 * and loadMore build a fresh CusPlanListModel for the given sub-type before requesting, so the
 * model is null until one of them has been called. loadMore skips the request and calls
 * onLoadError once the last-page flag is set. The subscriber in loadPlans hands the PlansList to
 * the view and then stores its isLastPage value.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.CusPlanListModel;
import com.norvatia.net.mvp.CusPlanListContract;

import rx.Subscriber;

public class CusPlanListPresenter extends BasePresenter implements CusPlanListContract.Presenter {

    private CusPlanListContract.View view;
    private CusPlanListModel model;
    /**
     * Shared across sub-types: it reflects whichever plan page arrived last, whatever subTypeId
     * that page was for.
     */
    private boolean lastPage;

    public CusPlanListPresenter(CusPlanListContract.View view) {
        this.view = view;
    }

    @Override
    public void refresh(String subTypeId) {
        model = new CusPlanListModel(NetworkApplication.getContext().getHttpApiMethods(), subTypeId);
        loadPlans(true);
    }

    @Override
    public void loadMore(String subTypeId) {
        // The model is rebuilt here too, so the sub-type passed to loadMore, not the one from the
        // last refresh, is the one requested.
        model = new CusPlanListModel(NetworkApplication.getContext().getHttpApiMethods(), subTypeId);
        if (!lastPage) loadPlans(false);
        else view.onLoadError();
    }

    private void loadPlans(final boolean isRefresh) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showPlans((PlansList) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                view.onLoadError();
            }

            public void showPlans(PlansList plansList) {
                view.onSuccess(plansList);
                lastPage = plansList.plans.isLastPage;
            }
        };
        model.loadList(subscriber, isRefresh, null);
        subscriptions.add(subscriber);
    }
}
