/*
 * Declares the model, view and presenter roles for an upload token and for adding, deleting and
 * changing drink cups. The cup calls in Model use Subscriber<Object>, so the view's success
 * callbacks carry no data and only getTokenResult receives a value.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.VesselParams;

import rx.Subscriber;

public interface VesselContract {

    interface Model extends IBaseModel {
        void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String fileKey, BaseParams params);

        void upDrinkCup(Subscriber<Object> subscriber, VesselParams params);
        void delDrinkCup(Subscriber<Object> subscriber,int cupId, BaseParams params);
        void modifyDrinkCup(Subscriber<Object> subscriber,  VesselParams params);
    }

    interface View extends IBaseView {

        void getTokenResult(String token);
        void upDrinkCupSuccess();
        void delDrinkCupSuccess();
        void modifyDrinkCupSuccess();
    }

    interface Presenter extends IBasePresenter {
        void getQiniuToken(byte[] data, String fileKey, BaseParams params);
        void upDrinkCup(VesselParams params);
        /**
         * Takes only the cup id, while the model's delDrinkCup also needs a BaseParams.
         */
        void delDrinkCup(int cupId);
        void modifyDrinkCup(VesselParams params);
    }

}
