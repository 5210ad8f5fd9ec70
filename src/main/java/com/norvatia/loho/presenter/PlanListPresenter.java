/*
 * Presenter for a paged plan list. refresh always loads, while loadMore loads only until a result
 * says the last page was reached. Both go through one private loader that clears and refills the
 * inherited subscriptions field. The view gets each page through onSuccess and a failure, or a
 * refused loadMore, through onLoadError.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.model.PlanListModel;
import com.norvatia.net.mvp.PlanListContract;

import rx.Subscriber;

public class PlanListPresenter extends BasePresenter implements PlanListContract.Presenter {

    private PlanListContract.View view;
    /**
     * Starts false and is set only when a page arrives, from that page's isLastPage.
     */
    private boolean lastPageReached;
    private PlanListModel model;

    public PlanListPresenter(PlanListContract.View view) {
        this.view = view;
        model = new PlanListModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void refresh() {
        // The flag is not reset here; it changes only when the refreshed page arrives. So a
        // loadMore called during the refresh is still refused if the old flag was true.
        loadPlans(true);
    }

    @Override
    public void loadMore() {
        // No request is made once the last page is known; the view gets onLoadError, the same
        // callback used for network failures.
        if (lastPageReached) {
            view.onLoadError();
        } else {
            loadPlans(false);
        }
    }

    private void loadPlans(final boolean isRefresh) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<PlansList>() {
            @Override
            public void onNext(PlansList planList) {
                onPlanListResult(planList);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                // Unlike most presenters here, the view is told about the failure besides the
                // toast, and lastPageReached keeps its previous value.
                view.onLoadError();
            }

            public void onPlanListResult(PlansList planList) {
                view.onSuccess(planList);
                // Updated after the view is notified. Example: if a page with isLastPage true
                // arrives, the next loadMore goes straight to onLoadError.
                lastPageReached = planList.plans.isLastPage;
            }
        };
        // Null params; the isRefresh flag is the only input telling a refresh from a next-page
        // load.
        model.loadList(subscriber, isRefresh, null);
        subscriptions.add(subscriber);
    }


}
