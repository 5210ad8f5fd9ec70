/*
 * Covers preparing to join a plan and joining it. prepareJoinPlan yields a PlanPrepareBean shown
 * through preprreResult, and joinPlan adds a long begin date.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlanPrepareBean;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface PlanPrepareContract {

    interface View extends IBaseView {

        void preprreResult(PlanPrepareBean bean);

        void jojnResult();
    }

    interface Presenter extends IBasePresenter {

        void prepareJoinPlan(int nPlanId);

        /**
         * The model's joinPlan takes the same id and begin date plus BaseParams and returns an
         * untyped Object, so jojnResult carries no data.
         */
        void joinPlan(int nPlanId, long lBeginDate);
    }

    interface Model extends IBaseModel {

        void prepareJoinPlan(Subscriber<PlanPrepareBean> subscriber, int nPlanId, BaseParams param);

        void joinPlan(Subscriber<Object> subscriber, int nPlanId, long lBeginDate, BaseParams param);
    }
}
