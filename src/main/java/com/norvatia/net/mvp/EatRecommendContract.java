package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.RecommendFood;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

/**
 * Contract for food recommendations. The model takes a suitableCrowd int with base params, and the
 * presenter's no-argument call has to supply both.
 */
public interface EatRecommendContract {

    interface Model extends IBaseModel {
        void getRecommend(Subscriber<RecommendFood> subscriber, int suitableCrowd, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getRecommend();
    }

    interface View extends IBaseView {
        /**
         * Receives the RecommendFood returned by the model.
         */
        void onGetRecommend(RecommendFood result);
    }
}
