/*
 * Fetches coach data by forwarding getCoach, with its Subscriber and BaseParams unchanged, to the
 * HttpApiMethods instance inherited from BaseModel; the model keeps no state of its own.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.CoachBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.QuickQuestionContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class QuickQuestionModel extends BaseModel implements QuickQuestionContract.Model {
    public QuickQuestionModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getCoach(Subscriber<CoachBean> subscriber,BaseParams baseParams) {
        httpApiMethods.getCoach(subscriber,baseParams);
    }
}
