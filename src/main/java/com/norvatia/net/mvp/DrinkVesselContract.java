package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for a user's drinking vessels. Model lists the cups and CupModel marks one as in use;
 * the view has a callback only for the cup list.
 */
public interface DrinkVesselContract {

    interface Model extends IBaseModel {
        void getMyCups(Subscriber<MyCups> subscriber, BaseParams params);
    }

    interface CupModel extends IBaseModel {
        /**
         * Takes only the cup id, so the presenter's state and Context are used on its own side
         * before or after this call.
         */
        void setUsingCup(Subscriber<Object> subscriber, int cupId, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getMyCups();

        void setUsingCup(int cupId, int state, Context context);
    }

    interface View extends IBaseView {
        /**
         * No callback exists for a successful setUsingCup, so the view learns of a change only
         * through another cup list.
         */
        void onGetCup(MyCups result);
    }
}
