package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.FoodCodeDetail;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for looking up a food by its barcode. The code string goes from presenter to model with
 * base params, and the FoodCodeDetail goes to showResult.
 */
public interface FoodCodeContract {

    interface Model extends IBaseModel {
        void getFoodByBarCode(Subscriber<FoodCodeDetail> subscriber, String code, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getFoodByBarCode(String code);
    }

    interface View extends IBaseView {
        /**
         * Receives whatever FoodCodeDetail the model returns for the scanned code.
         */
        void showResult(FoodCodeDetail result);
    }
}
