/*
 * Reports an article as read. readArticle takes no arguments, so the presenter must supply the
 * model's BaseParams, and the model's untyped result reaches the view only as a bare onSuccess.
 */
package com.norvatia.net.mvp;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface ReadArticleContract {

    interface View extends IBaseView {

        void onSuccess();
    }

    interface Presenter extends IBasePresenter {

        void readArticle();
    }

    interface Model extends IBaseModel {

        void readArticle(Subscriber<Object> subscriber, BaseParams param);
    }
}
