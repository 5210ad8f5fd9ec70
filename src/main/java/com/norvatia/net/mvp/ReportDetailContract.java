/*
 * Loads one body report by its long id. The model adds BaseParams and delivers a ReportDetail to
 * an rx Subscriber, which reaches the view through onResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.ReportDetail;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface ReportDetailContract {

    interface View extends IBaseView {

        void onResult(ReportDetail detail);
    }

    interface Presenter extends IBasePresenter {

        void getBodyReport(long lReportId);
    }

    interface Model extends IBaseModel {

        void getBodyReport(Subscriber<ReportDetail> subscriber, long lReportId, BaseParams param);
    }
}
