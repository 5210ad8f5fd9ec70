/*
 * Presenter that sends a mirror login id to the server and reports success or failure to the view
 * through a single result callback. The one request clears and then refills the inherited
 * subscriptions field.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.model.MirrorLoginModel;
import com.norvatia.net.mvp.MirrorLoginContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class MirrorLoginPresenter extends BasePresenter implements MirrorLoginContract.Presenter {

    private final MirrorLoginContract.View view;
    /**
     * Package-private and not final, unlike the view field, so code in this package can swap the
     * model.
     */
    MirrorLoginModel model;

    public MirrorLoginPresenter(MirrorLoginContract.View view) {
        this.view = view;
        model = new MirrorLoginModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void setMirrorLoginId(String loginId, BaseParams params) {
        subscriptions.clear();
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onNext(Object object) {
                // A success hands the view true plus the response's string form; the response's
                // own type is not used.
                view.onResult(true,object.toString());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
                // Failure is reported twice, as a toast and as false with the same message, so the
                // view can react without relying on the toast.
                view.onResult(false,e.getMessage());

            }

        };
        model.setMirrorLoginId(subscriber, loginId, params);
        subscriptions.add(subscriber);
    }
}
