package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for one meal or exercise day. The model fetches a ReduceState for a long date and a
 * type, and deletes a diet record by type. The presenter's calls take fewer arguments, so it takes
 * the date and type from its own state.
 */
public interface EatDetailContract {

    interface Model extends IBaseModel {
        void getMealSportByDate(Subscriber<ReduceState> subscriber, long date,int type, BaseParams params);

        void deleteDietRecord(Subscriber<Object> subscriber, int type, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes no date or type, so the presenter must know them before it is called.
         */
        void getMealSportByDate();

        void removeMealDate(int type);
    }

    interface View extends IBaseView {
        void showResult(ReduceState result);

        /**
         * Signals that a removal finished, with no payload.
         */
        void onRemove();
    }
}
