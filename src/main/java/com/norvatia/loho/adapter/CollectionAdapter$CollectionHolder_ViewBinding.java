/*
 * Connects a CollectionHolder to an item_collection row. The constructor stores five views in the
 * holder's fields: name, introduction, creation time, like count and cover. It then makes a tap
 * anywhere on ll_collect_item call goArticleDetail, using a debounced listener. unbind clears
 * those fields, removes the listener and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.norvatia.loho.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvatia.loho.R;

public class CollectionAdapter$CollectionHolder_ViewBinding<T extends CollectionAdapter.CollectionHolder>
        implements Unbinder {
    protected T target;

    /**
     * The row container that carries the click listener, held only so unbind can remove it.
     */
    private View collectItemView;

    @UiThread
    public CollectionAdapter$CollectionHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when its id is absent or its view has the wrong class, so
        // all five fields are set once the constructor returns.
        target.mTvMaterialName = Utils.findRequiredViewAsType(source, R.id.tv_material_name, "field 'mTvMaterialName'", TextView.class);
        target.mTvArticleIntro = Utils.findRequiredViewAsType(source, R.id.tv_article_intro, "field 'mTvArticleIntro'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
        target.mIvArticleCover = Utils.findRequiredViewAsType(source, R.id.iv_article_cover, "field 'mIvArticleCover'", ImageView.class);
        // The click target is the whole row container, not any single child view.
        view = Utils.findRequiredView(source, R.id.ll_collect_item, "method 'goArticleDetail'");
        collectItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goArticleDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mTvMaterialName = null;
        target.mTvArticleIntro = null;
        target.mTvCreateTime = null;
        target.mTvLikeNum = null;
        target.mIvArticleCover = null;

        collectItemView.setOnClickListener(null);
        collectItemView = null;

        this.target = null;
    }
}
