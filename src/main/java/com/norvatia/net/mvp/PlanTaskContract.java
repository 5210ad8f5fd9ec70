/*
 * Loads one task of a template plan. The presenter takes the template plan id and task id, the
 * model adds BaseParams and a Subscriber of PlanTaskInfo, and the view shows the result through
 * showResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.PlanTaskInfo;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface PlanTaskContract {

    interface View extends IBaseView {

        void showResult(PlanTaskInfo planTaskInfo);
    }

    interface Presenter extends IBasePresenter {

        void getPlanTask(int nTemplatePlanId, int nTaskId);
    }

    interface Model extends IBaseModel {

        void getPlanTask(Subscriber<PlanTaskInfo> subscriber, int nTemplatePlanId, int nTaskId, BaseParams param);
    }
}
