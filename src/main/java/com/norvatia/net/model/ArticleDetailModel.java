/*
 * Model for the article detail contract that passes each call unchanged to the shared
 * HttpApiMethods: fetching one article's info and sending collect and like actions. Results and
 * errors reach the caller only through the Subscriber it supplies. The class holds nothing besides
 * the inherited API handle.
 */
package com.norvatia.net.model;

import com.norvatia.net.api.HttpApiMethods;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.model.base.BaseModel;
import com.norvatia.net.mvp.ArticleDetailContract;
import com.norvatia.net.params.BaseParams;

import rx.Subscriber;

public class ArticleDetailModel extends BaseModel implements ArticleDetailContract.Model {

    public ArticleDetailModel(HttpApiMethods httpApiMethods) {
        super(httpApiMethods);
    }

    @Override
    public void getArticleInfo(Subscriber<ArticleInfo> subscriber, String articleId, BaseParams baseParams) {
        httpApiMethods.getArticleInfo(subscriber, articleId,baseParams);
    }

    @Override
    public void pressCollect(Subscriber<Object> subscriber, String articleId, String type, BaseParams baseParams) {
        // articleId and type go to the API without checks here; a null is forwarded, not rejected.
        httpApiMethods.pressCollect(subscriber, articleId, type, baseParams);
    }

    @Override
    public void pressLike(Subscriber<Object> subscriber, String articleId, String type, BaseParams baseParams) {
        httpApiMethods.pressLike(subscriber, articleId, type, baseParams);
    }
}
