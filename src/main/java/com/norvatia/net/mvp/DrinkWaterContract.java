package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.DrinkList;

import rx.Subscriber;

/**
 * Contract for loading the drinks logged on one date, which is passed as a String from presenter
 * to model, with the result returned as DrinkList.
 */
public interface DrinkWaterContract {

    interface Model extends IBaseModel {
        /**
         * The date is a string, unlike the long times used elsewhere, so its format must match
         * what the API expects.
         */
        void getDrinkList(Subscriber<DrinkList> subscriber, String date);
    }

    interface Presenter extends IBasePresenter {
        void getDrinkList(String date);
    }

    interface View extends IBaseView {
        void onGetDrinkList(DrinkList result);
    }
}
