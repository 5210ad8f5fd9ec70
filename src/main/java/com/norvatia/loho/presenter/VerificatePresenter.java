/*
 * Presenter for code verification: it requests a verification code through RegisterModel and
 * submits the received code through VerificateModel. Both calls clear the inherited subscriptions,
 * pass a new Subscriber to the model, then track it. A verify response with return code "0" or
 * "1103" stores the token and user id in shared preferences before the view is notified; any other
 * code only shows the server's error message.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.LogUtils;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.RegisterBean;
import com.norvatia.net.model.RegisterModel;
import com.norvatia.net.model.VerificateModel;
import com.norvatia.net.mvp.VerificateContract;
import com.norvatia.net.params.ThirdPartyParams;
import com.norvatia.net.params.UserRequestInfos;

import rx.Subscriber;

public class VerificatePresenter extends BasePresenter implements VerificateContract.Presenter {

    private final VerificateContract.View view;

     VerificateModel verificateModel;
     RegisterModel registerModel;

    public VerificatePresenter(VerificateContract.View view) {
        this.view = view;
        verificateModel = new VerificateModel(NetworkApplication.getContext().getHttpApiMethods());
        // Both models are built on the same HTTP API methods object from NetworkApplication.
        registerModel = new RegisterModel(NetworkApplication.getContext().getHttpApiMethods());
    }


    @Override
    public void verificate(String openId, String vCode, UserRequestInfos infos) {
        subscriptions.clear();
        Subscriber<RegisterBean> registerSubscriber = new Subscriber<RegisterBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(RegisterBean registerBean) {
                handleResult(registerBean);
            }

            public void handleResult(RegisterBean bean) {
                LogUtils.e("sssss",bean.toJson());
                // Only these two return codes are treated as success; the response is logged
                // before this check whatever the outcome.
                if(bean.returnCode.equals("0")||bean.returnCode.equals("1103")){
                    // Token and user id are saved before onVerificationResult, so code the view
                    // runs in that callback can already read them.
                    SharedPreferencesHelper.getInstance().putString("token", bean.datas.token);
                    SharedPreferencesHelper.getInstance().setUserId(String.valueOf(bean.datas.userInfo.userId));
                    view.onVerificationResult(bean);
                }else{
                    ToastHelper.showWithDuration(bean.errorMsg, 1);
                }

            }
        };
        verificateModel.verificate(registerSubscriber, openId, vCode, infos);
        subscriptions.add(registerSubscriber);
    }

    @Override
    public void getVerificationCode(String type, String name, ThirdPartyParams params) {
        subscriptions.clear();
        Subscriber<Object> vCodeSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object object) {
            }
        };
        registerModel.getVerificationCode(vCodeSubscriber, type, name, params);
        subscriptions.add(vCodeSubscriber);
    }
}
