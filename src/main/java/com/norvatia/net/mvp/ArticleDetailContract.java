/*
 * Contract for an article detail screen. getArticleInfo takes no argument, so the view exposes the
 * material id and Context the presenter needs. The model fetches ArticleInfo and sends collect and
 * like requests, and the view gets the result and each new toggle state through its callbacks.
 */
package com.norvatia.net.mvp;

import android.content.Context;

import com.norvatia.loho.baselibrary.base.mvp.IBaseModel;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.baselibrary.base.mvp.IBaseView;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public interface ArticleDetailContract {

    interface Model extends IBaseModel {
        void getArticleInfo(Subscriber<ArticleInfo> subscriber, String materialId, BaseParams params);

        /**
         * Collect names its target by dataId and dataType, while like below uses an entityId and
         * source pair.
         */
        void pressCollect(Subscriber<Object> subscriber, String dataId, String dataType, BaseParams params);

        void pressLike(Subscriber<Object> subscriber, String entityId, String source, BaseParams params);
    }

    interface Presenter extends IBasePresenter {
        void getArticleInfo();

        /**
         * The boolean is the requested state, and the outcome reaches the view through
         * onCollectChange.
         */
        void pressCollect(boolean isCollect);

        void pressLike(boolean giveALike);
    }

    interface View extends IBaseView {
        String getMaterialId();

        Context getContext();

        /**
         * Receives the new checked state so the view can update its like control.
         */
        void onLikeChange(boolean isChecked);

        void onCollectChange(boolean isChecked);

        void onGetArticleInfo(ArticleInfo info);
    }
}
