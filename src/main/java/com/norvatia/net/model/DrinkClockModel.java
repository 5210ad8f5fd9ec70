/*
 * Model for drink-water alarms. It turns the contract's add, list and remove calls into
 * HttpApiMethods requests, and each request delivers its result to the RxJava Subscriber the
 * caller passes in.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.ClockBean;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.DrinkAlertContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.params.HabitParams;

import rx.Subscriber;

/**
 * @desc: 喝水闹钟 Model
 */

public class DrinkClockModel extends BaseModel implements DrinkAlertContract.Model {
    /**
     * The same category value goes to both setHabits and getHabits, so changing it changes both
     * the create and the list requests together; removeAlert does not send it.
     */
    private final int DRINK_WATER = 4;

    public DrinkClockModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    // 新增闹钟
    @Override
    public void addAlert(Subscriber<Object> subscriber, HabitParams params) {
        // The caller's HabitParams is forwarded together with the fixed DRINK_WATER category.
        httpApiMethods.setHabits(subscriber, DRINK_WATER, params);
    }

    // 获取该类别下所有的闹钟
    @Override
    public void getAlertList(Subscriber<ClockBean> subscriber) {
        // A new BaseParams is built on each call, so the caller supplies only the Subscriber.
        httpApiMethods.getHabits(subscriber, DRINK_WATER, new BaseParams());
    }

    // 删除单个闹钟
    @Override
    public void removeAlert(Subscriber<Object> subscriber, HabitParams params) {
        // Only the caller's params identify what to delete; no category is added here.
        httpApiMethods.delHabits(subscriber, params);
    }
}
