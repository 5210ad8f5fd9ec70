/*
 * Loads one body report by id through ReportDetailModel and passes the ReportDetail it emits to
 * the view's onResult, while an error only raises a toast. Each call empties the inherited
 * subscriptions collection, hands a new subscriber to the model and then adds that subscriber, so
 * only the latest report request stays tracked.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.ReportDetail;
import com.norvatia.net.model.ReportDetailModel;
import com.norvatia.net.mvp.ReportDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReportDetailPresenter extends BasePresenter implements ReportDetailContract.Presenter {

    private ReportDetailModel model;
    private ReportDetailContract.View view;

    public ReportDetailPresenter(ReportDetailContract.View view) {
        this.view = view;
        model = new ReportDetailModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getBodyReport(long reportId) {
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
            public void onNext(Object object) {
                // Assumes the model emits ReportDetail; any other type fails here with
                // ClassCastException.
                ReportDetail detail = (ReportDetail) object;
                handleDetail(detail);
            }

            public void handleDetail(ReportDetail detail) {
                view.onResult(detail);
            }
        };
        // reportId is forwarded as given, with fresh BaseParams, and no range check is done here.
        model.getBodyReport(subscriber, reportId, new BaseParams());
        subscriptions.add(subscriber);
    }
}
