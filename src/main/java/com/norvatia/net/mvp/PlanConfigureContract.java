/*
 * Covers a plan configuration screen: showing a template plan's configuration, showing one of the
 * user's plans, unsubscribing a plan and deleting one. Presenter methods take only ids; each model
 * method adds BaseParams and a Subscriber. Unsubscribe and delete yield an untyped Object, and
 * their view callbacks get no data.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlanConfigureInfo;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface PlanConfigureContract {

    interface View extends IBaseView {

        void showPlanResult(PlanConfigureInfo info);

        void showMyPlanResult(PlanConfigureInfo info);

        void unsubscribeResult();

        void deleteResult();
    }

    interface Presenter extends IBasePresenter {

        void getPlanAndConfigure(int nTemplatePlanId);

        /**
         * Both loads produce a PlanConfigureInfo, and only the callback used, showPlanResult or
         * showMyPlanResult, tells which load it came from.
         */
        void getMyPlanConfigure(int nPlanId, int nPlanType);

        void unsubscribePlan(int nPlanId);

        void deletePlan(int nPlanId);
    }

    interface Model extends IBaseModel {

        void getPlanAndConfigure(Subscriber<PlanConfigureInfo> subscriber, int nTemplatePlanId, BaseParams param);

        void getMyPlanConfigure(Subscriber<PlanConfigureInfo> subscriber, int nPlanId, int nPlanType, BaseParams param);

        void unsubscribePlan(Subscriber<Object> subscriber, int nPlanId, BaseParams param);

        void deletePlan(Subscriber<Object> subscriber, int nPlanId, BaseParams param);
    }
}
