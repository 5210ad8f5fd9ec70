/*
 * Feedback model. It sends a FeedbackParams to one of three HttpApiMethods endpoints, chosen by
 * what the feedback is about: a food, a task judgement or a diet record. Each call reports to a
 * Subscriber of Object.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.FeedbackContract;
import com.norvatia.net.params.FeedbackParams;

import rx.Subscriber;

public class FeedbackModel extends BaseModel implements FeedbackContract.Model {
    public FeedbackModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void feedbackFood(Subscriber<Object> subscriber, int foodId, FeedbackParams params) {
        // The feedback is keyed by food id; the same FeedbackParams type is used by all three
        // methods.
        httpApiMethods.feedbackFood(subscriber, foodId, params);
    }

    @Override
    public void feedbackJudge(Subscriber<Object> subscriber, int taskId, FeedbackParams params) {
        // The feedback is keyed by task id and goes to the judgement endpoint.
        httpApiMethods.feedbackJudge(subscriber, taskId, params);
    }

    @Override
    public void feedbackDietInfo(Subscriber<Object> subscriber, int recordId, FeedbackParams params) {
        // The feedback is keyed by diet record id, so it targets a single recorded entry rather
        // than a food.
        httpApiMethods.feedbackDietInfo(subscriber, recordId, params);
    }

}
