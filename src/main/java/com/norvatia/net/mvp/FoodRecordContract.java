package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MainTaskBean;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.FoodRecordParams;

import rx.Subscriber;

/**
 * Contract for recording a diet entry with an image. The presenter receives the image bytes and a
 * key, while the model's token request takes only the key. The view receives the url and an
 * isRecord flag, and upDietRecord returns a MainTaskBean.
 */
public interface FoodRecordContract {

    interface Model extends IBaseModel {
        void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String key, BaseParams params);

        void upDietRecord(Subscriber<MainTaskBean> subscriber, int type, FoodRecordParams params);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Receives the raw data as well as the key, so the presenter does more than request a
         * token before reporting a url.
         */
        void getQiniuToken(byte[] data, String key,BaseParams params);

        void upDietRecord(int type,FoodRecordParams params);
    }

    interface View extends IBaseView {
        /**
         * The isRecord flag travels with the url so the view can tell which flow the token served.
         */
        void getTokenResult(String url,boolean isRecord);

        /**
         * Receives the MainTaskBean returned by upDietRecord.
         */
        void onUpRecordResult(MainTaskBean bean);
    }
}
