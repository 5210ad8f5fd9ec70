package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.model.FeedbackModel;
import com.norvatia.net.mvp.FeedbackContract;
import com.norvatia.net.params.FeedbackParams;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Sends the user's feedback on a food or on a judgement; both report success through showResult.
 */
public class FeedbackPresenter extends BasePresenter implements FeedbackContract.Presenter {

    private FeedbackContract.View view;
    private FeedbackModel model;

    public FeedbackPresenter(FeedbackContract.View view) {
        this.view = view;
        model = new FeedbackModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    /**
     * @param type         id of the record the feedback is about
     * @param foodFeedback the user's text
     */
    @Override
    public void feedbackFood(int type, String foodFeedback) {
        subscriptions.clear();
        Subscriber<Object> subscriber = createSubscriber();
        model.feedbackFood(subscriber, type, new FeedbackParams(foodFeedback));
        subscriptions.add(subscriber);
    }

    /**
     * @param type    id of the record the feedback is about
     * @param foodIds the chosen comments, then the user's text
     */
    @Override
    public void feedbackJudge(int type, ArrayList<String> foodIds) {
        subscriptions.clear();
        Subscriber<Object> subscriber = createSubscriber();
        model.feedbackJudge(subscriber, type, new FeedbackParams(foodIds));
        subscriptions.add(subscriber);
    }

    private Subscriber<Object> createSubscriber() {
        return new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                view.showResult();
            }
        };
    }
}
