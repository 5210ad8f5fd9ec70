/*
 * Reads, updates and deletes the user's basic body data through BodyBasicDataModel. Each operation
 * clears the shared subscriptions container, builds an anonymous Subscriber that forwards its
 * result to a matching view callback, and tracks that subscriber. All three show a toast on error.
 * Only the read also calls view.onNetError, so the view can show a failed-load state.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.BodyBasicData;
import com.norvatia.net.bean.CompleteBodyBean;
import com.norvatia.net.model.BodyBasicDataModel;
import com.norvatia.net.mvp.BodyBasicDataContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.BodyDataParams;
import com.norvatia.net.params.BodyInfoParams;

import rx.Subscriber;

public class BodyBasicDataPresenter extends BasePresenter implements BodyBasicDataContract.Presenter {

    private final BodyBasicDataContract.View view;
    /**
     * Package-private, unlike view, so other classes in this package can reach the model directly.
     */
    BodyBasicDataModel model;


    public BodyBasicDataPresenter(BodyBasicDataContract.View view) {
        this.view = view;
        model = new BodyBasicDataModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    /* 获取身体数据 */
    @Override
    public void getBodyBasicData(BodyDataParams params) {
            // Clearing first leaves only this read tracked, discarding any earlier update or
            // delete subscriber.
            subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                handleResult((BodyBasicData) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                // Only the read path reports failures to the view; update and delete failures stop
                // at the toast.
                view.onNetError();
            }

            public void handleResult(BodyBasicData data){
                view.onResult(data);
            }
        };
        model.getBodyBasicData(subscriber,params);
        subscriptions.add(subscriber);
    }

    /* 更新身体信息 */
    @Override
    public void setBodyInfoBySelf(BodyInfoParams params) {
            subscriptions.clear();
        Subscriber subscriber=new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The update response is cast to CompleteBodyBean and passed whole to the view.
                handleResult((CompleteBodyBean) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void handleResult(CompleteBodyBean bean){
                view.onUpdateResult(bean);
            }
        };
        model.setBodyInfoBySelf(subscriber,params);
        subscriptions.add(subscriber);
    }

    @Override
    public void delBodyInfo(long fatherId,int clearType,BaseParams params){
        // A delete issued right after another request replaces it in the tracked container.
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

        // fatherId and clearType are passed to the model unchanged; their meaning is decided by
        // the model and server.
        model.delBodyInfo(subscriber,fatherId,clearType,params);

        subscriptions.add(subscriber);
    }
}
