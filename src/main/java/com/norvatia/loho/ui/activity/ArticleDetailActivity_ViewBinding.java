/*
 * Connects an ArticleDetailActivity to its layout. The constructor looks up ten views by id and
 * assigns them to the activity's fields. It then attaches debounced click listeners to the like,
 * collect and share containers, which call doLike, doCollect and share. unbind clears the fields
 * and listeners and drops the target, so it can run only once.
 */
package com.norvatia.loho.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
    /**
     * Held until unbind; afterwards null, which is how a repeated unbind is detected.
     */
    protected T target;
    /**
     * The three clickable containers are kept only so unbind can remove their listeners; they
     * never reach the activity's fields.
     */
    private View likeView;
    private View collectView;
    private View shareView;
    @UiThread
    public ArticleDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mIvCoach1 = Utils.findRequiredViewAsType(source, R.id.iv_coach1, "field 'mIvCoach1'", ImageView.class);
        target.mTvCoach1 = Utils.findRequiredViewAsType(source, R.id.tv_coach1, "field 'mTvCoach1'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
        target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        // Looked up without a type check, to match the View-typed field that the scroll listener
        // shows and hides.
        target.mLlCoach = Utils.findRequiredView(source, R.id.ll_coach, "field 'mLlCoach'");
        View view;
        // A missing id throws with a message naming the field or method, so the layout and the
        // activity must agree on these ids.
        view = Utils.findRequiredView(source, R.id.ll_like, "method 'doLike'");
        likeView = view;
        // The debouncing listener ignores further clicks until its re-enable, posted after each
        // click, has run on the main thread; this guards doLike against rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doLike();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'doCollect'");
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCollect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvCoach1 = null;
        target.mTvCoach1 = null;
        target.mToolbar = null;
        target.mWebView = null;
        target.mScrollView = null;
        target.mIvLike = null;
        target.mTvLikeCount = null;
        target.mIvCollect = null;
        target.mIvShare = null;
        target.mLlCoach = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold the binding's anonymous listeners.
        likeView.setOnClickListener(null);
        likeView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        this.target = null;
    }
}
