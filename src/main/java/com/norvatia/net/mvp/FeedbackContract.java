package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.params.FeedbackParams;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Contract for user feedback. The model has three feedback requests, each with a type and
 * FeedbackParams, and every one reports to a single argument-free showResult. The presenter
 * exposes only two of them.
 */
public interface FeedbackContract {

    interface Model extends IBaseModel {

        void feedbackFood(Subscriber<Object> subscriber, int type, FeedbackParams params);

        /**
         * No presenter method calls this directly.
         */
        void feedbackDietInfo(Subscriber<Object> subscriber, int type, FeedbackParams params);

        void feedbackJudge(Subscriber<Object> subscriber, int type, FeedbackParams params);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes one foodId, while feedbackJudge takes a list of ids, so each presenter method
         * builds its FeedbackParams differently.
         */
        void feedbackFood(int type, String foodId);

        void feedbackJudge(int type, ArrayList<String> foodIds);
    }

    interface View extends IBaseView {

        void showResult();

    }
}
