/*
 * Reads and changes the reminder push state for one reminder task type, reporting a Reminder and a
 * success flag to the view.
 */
package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.Reminder;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface PushStateContract {

    interface View extends IBaseView {

        void showResult(Reminder reminder);

        void showModifyState(boolean isSuccess);
    }

    interface Presenter extends IBasePresenter {

        void getPushState(int remindTaskType, Context context);

        /**
         * The presenter takes the state as a boolean, while the model's modifyPushState takes it
         * as an int placed before the task type. The presenter must therefore convert the value
         * and keep the argument order straight.
         */
        void modifyPushState(int remindTaskType, boolean remindState, Context context);
    }

    interface Model extends IBaseModel {

        void getPushState(Subscriber<Reminder> subscriber, int remindTaskType, BaseParams param);

        void modifyPushState(Subscriber<Object> subscriber, int remindState, int remindTaskType, BaseParams param);
    }
}
