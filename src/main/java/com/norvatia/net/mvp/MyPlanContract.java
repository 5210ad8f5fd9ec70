/*
 * Pairs a plan view with a presenter that loads a first page and more pages of PlansList. Neither
 * presenter call takes a filter, so the presenter reads the view's completion status int instead.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlansList;

public interface MyPlanContract {

    interface View extends IBaseView {

        void onSuccess(PlansList planList);

        void onGetMore(PlansList planList);

        int getCompletionStatus();
    }

    interface Presenter extends IBasePresenter {

        void getMyPlans();

        void getMore();
    }
}
