package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.DrinkRecord;
import com.norvatia.net.bean.MyCups;
import com.norvatia.net.bean.MyDrinkPlan;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for a drink record screen with two models: one fetches the DrinkRecord and one fetches
 * the user's drink plan. The presenter also loads cups and sets the cup in use, matching the
 * models in DrinkVesselContract, and each result has its own view callback.
 */
public interface DrinkRecordContract {

    interface Model extends IBaseModel {
        void getDrinkRecord(Subscriber<DrinkRecord> subscriber, BaseParams params);
    }

    /**
     * Kept apart from Model, so a presenter that needs both record and plan holds two model
     * instances.
     */
    interface DrinkPlanModel extends IBaseModel {
        void getMyDrinkPlan(Subscriber<MyDrinkPlan> subscriber, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getDrinkRecord(Context context);

        void getMyCups(Context context);

        /**
         * Takes no Context, unlike the other presenter methods here.
         */
        void getMyDrinkPlan();

        /**
         * Passes a state along with the cup id, while DrinkVesselContract.CupModel takes only the
         * cup id.
         */
        void setUsingCup(int cupId, int state, Context context);
    }

    interface View extends IBaseView {
        void onGetDrinkRecord(DrinkRecord result);

        void onGetCup(MyCups result);

        void onChooseCup();

        void onGetDrinkPlan(MyDrinkPlan result);
    }
}
