/*
 * Loads an article's details and toggles its collect and like state, always for the material id
 * the view reports at call time. Each request wraps a SubscriberOnNextListener in a
 * ProgressSubscriber bound to the view's context. Results go back through view callbacks, and
 * errors show only as a toast.
 */
package com.norvatia.loho.presenter;

import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.NetworkApplication;
import com.norvatia.net.bean.ArticleInfo;
import com.norvatia.net.model.ArticleDetailModel;
import com.norvatia.net.mvp.ArticleDetailContract;
import com.norvatia.net.params.BaseParams;
import com.norvatia.net.progress.ProgressSubscriber;
import com.norvatia.net.progress.SubscriberOnNextListener;

public class ArticleDetailPresenter extends BasePresenter implements ArticleDetailContract.Presenter {

    private final ArticleDetailContract.View view;
    private final ArticleDetailModel model;

    public ArticleDetailPresenter(ArticleDetailContract.View view) {
        this.view = view;
        model = new ArticleDetailModel(NetworkApplication.getContext().getHttpApiMethods());
    }

    @Override
    public void getArticleInfo() {
        // Empties the shared subscriptions container so only this article request stays tracked.
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                handleResult((ArticleInfo) o);
            }

            public void handleResult(ArticleInfo info){
                view.onGetArticleInfo(info);
            }
            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, view.getContext());
        // The material id comes from the view on every call rather than being stored, so it
        // follows whatever article the view currently shows.
        model.getArticleInfo(subscriber, view.getMaterialId(), new BaseParams());
        subscriptions.add(subscriber);
    }

    /**
     * 文章是否收藏
     */
    @Override
    public void pressCollect(final boolean collect) {
        subscriptions.clear();
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                // The view receives the inverse of the argument. Passing true, meaning already
                // collected, sends 2 and reports false after success.
                view.onCollectChange(!collect);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, view.getContext());
        // The flag maps to a numeric string: true sends "2" and false sends "1".
        model.pressCollect(subscriber, view.getMaterialId(), String.valueOf(collect ? 2 : 1), new BaseParams());
        subscriptions.add(subscriber);
    }

    @Override
    public void pressLike(final boolean like) {
        // Unlike the other two methods, this one does not clear subscriptions first, so earlier
        // tracked subscribers stay in the container alongside it.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener() {

            @Override
            public void onNext(Object o) {
                // As with collect, the view receives the opposite of the value passed in, so true
                // becomes false once the request succeeds.
                view.onLikeChange(!like);
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show(e.getMessage());
            }
        }, view.getContext());
        model.pressLike(subscriber, view.getMaterialId(), String.valueOf(like ? 2 : 1), new BaseParams());
        subscriptions.add(subscriber);
    }

}
