package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.MyCups;

import rx.Subscriber;

/**
 * Contract for logging a drink. The model records a drink time and vessel id, and the drink time
 * comes from the view's getDrinkTime. The presenter also loads cups and changes the cup in use,
 * which no method on this Model covers.
 */
public interface DrinkContract {

    interface Model extends IBaseModel {
        void addDrink(Subscriber<Object> subscriber, long drinkTime,int drinkVesselId);
    }

    interface Presenter extends IBasePresenter {
        /**
         * The presenter receives only the vessel id, so it has to fetch the time from the view
         * before calling the model.
         */
        void addDrink(int drinkVesselId,Context context);

        void getMyCups(Context context);

        void setUsingCup(int cupId, int state, Context context);
    }

    interface View extends IBaseView {
        void addDrinkSuccess();

        void onGetCup(MyCups result);

        /**
         * Called after a cup is chosen; its argument-free form means the view gets no details of
         * the cup.
         */
        void onChooseCup();

        long getDrinkTime();
    }
}
