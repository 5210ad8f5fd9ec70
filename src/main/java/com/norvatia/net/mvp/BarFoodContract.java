/*
 * Contract for uploading a food entry with an image. The presenter asks for a Qiniu upload token
 * using a file name and MIME type, the view receives a url through getTokenResult, and upBarFood
 * submits BarFoodParams, ending in onUpBarResult.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.QiniuTokenBean;
import com.norvatia.net.params.BarFoodParams;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface BarFoodContract {

    interface Model extends IBaseModel {
        /**
         * Takes only a key, while the presenter's method takes a file name and MIME type, so the
         * presenter has to produce the key from its inputs.
         */
        void getQiniuToken(Subscriber<QiniuTokenBean> subscriber, String key, BaseParams params);

        void upBarFood(Subscriber<Object> subscriber, BarFoodParams params);
    }

    interface Presenter extends IBasePresenter {
        void getQiniuToken(String fileName, String mimeType, BaseParams params);

        void upBarFood(BarFoodParams params);
    }

    interface View extends IBaseView {
        /**
         * Receives a url string rather than the QiniuTokenBean itself.
         */
        void getTokenResult(String url);

        void onUpBarResult();
    }
}
