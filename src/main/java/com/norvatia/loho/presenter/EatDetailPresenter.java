/*
 * Loads meal and sport data for the current time and the current meal slot, and deletes a diet
 * record, reporting each result to the view. currentMealType reads the meal slot from the saved
 * mealType preference, and it is sent along with the current time in milliseconds. Both requests
 * empty the shared subscriptions first and add their subscriber afterwards. Errors are shown as a
 * toast.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.ReduceState;
import com.norvatia.net.model.EatDetailModel;
import com.norvatia.net.model.RecommendModel;
import com.norvatia.net.model.ReduceWeightModel;
import com.norvatia.net.mvp.EatDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class EatDetailPresenter extends BasePresenter implements EatDetailContract.Presenter {

    private EatDetailContract.View view;
    private EatDetailModel model;
    private RecommendModel recommendModel;

    public EatDetailPresenter(EatDetailContract.View view) {
        super();
        this.view = view;
        model = new EatDetailModel(NetworkApplication.getContext().getHttpApiMethods());
        recommendModel = new RecommendModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getMealSportByDate() {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onNext(Object o) {
                showState((ReduceState) o);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            public void showState(ReduceState state) {
                view.showResult(state);
            }
        };
        // The date sent is the current system time, so the result reflects the moment of the call,
        // not a date chosen by the view.
        model.getMealSportByDate(subscriber, System.currentTimeMillis(), currentMealType(), new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void removeMealDate(int recordId) {
        subscriptions.clear();
        Subscriber subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The view gets onRemove only on success, and no reload of the meal data is
                // started here.
                view.onRemove();
            }
        };
        model.deleteDietRecord(subscriber, recordId, new BaseParams());
        subscriptions.add(subscriber);
    }



    /** 判断当前是什么餐段 */
    @ReduceWeightModel.MealType
    private int currentMealType() {
        // Stored values 1, 2 and 3 pass through unchanged, and any other value maps to 4. For
        // example, a saved 2 yields 2, and a saved 0 or 7 yields 4.
        int mealType;
        // The mealType preference is read on every call, so the slot follows whatever was last
        // saved there.
        switch (SharedPreferencesHelper.getInstance().getInt("mealType")) {
            case 1:
                mealType = 1;
                break;
            case 2:
                mealType = 2;
                break;
            case 3:
                mealType = 3;
                break;
            default:
                mealType = 4;
                break;
        }
        return mealType;
    }
}
