/*
 * Requests meal and sport state for a given date by forwarding to the inherited HttpApiMethods,
 * and defines integer meal-type codes for the mealType argument.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ReduceWeightContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ReduceWeightModel extends BaseModel implements ReduceWeightContract.Model {
    /**
     * These are codes 0 to 4 for mealType. The MealType annotation declares no members and no
     * value constraint, so nothing checks an argument against this range.
     */
    public static final int ALL = 0;
    public static final int BREAKFAST = 1;
    public static final int LAUNCH = 2;
    public static final int DINNER = 3;
    public static final int ADD = 4;

    //声明注解MealType
    public @interface MealType {

    }

    public ReduceWeightModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getMealSportByDate(Subscriber<ReduceState> subscriber, long date, @MealType int mealType,BaseParams basePrams) {
        httpApiMethods.getMealSportByDate(subscriber, date, mealType,basePrams);
    }

}
