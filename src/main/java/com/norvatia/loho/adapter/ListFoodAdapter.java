/*
 * Shows food search results, one row per result with its cover image, recipe name and a
 * calories-per-unit line. Tapping a row opens a popup for that recipe id, using the adapter's
 * context as the host activity.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.widget.PopupWindowBuilder;
import com.norvatia.net.bean.SearchFood;

public class ListFoodAdapter
    extends BaseAbstractAdapter<SearchFood.Result> {
    public ListFoodAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListFoodHolder(inflater.inflate(R.layout.item_list_food, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds the item at that position only for a ListFoodHolder, the one holder type this
        // adapter creates.
        if (holder instanceof ListFoodHolder) {
            ((ListFoodHolder) holder).bindData(items.get(position));
        }
    }


    static class ListFoodHolder
        extends BaseViewHolder<SearchFood.Result> {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;

        /**
         * Set by bindData; chooseItem reads its recipe id, so a tap works only after a bind.
         */
        private SearchFood.Result mResult;
        ListFoodAdapter mAdapter;

        ListFoodHolder(View itemView, ListFoodAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
        }

        @Override
        public void bindData(SearchFood.Result item) {
            mResult = item;
            mTvTitle.setText(item.recipeName);
            ImageDisplayHelper.displayImage(mResult.recipeCover, R.mipmap.ic_loading, mIvPic);
            // The detail line is the calories text, then " / ", then the basic unit, all on one
            // line.
            mTvDetail.setText(item.getCaloriesText() + " / " + item.basicUnit);
        }

        @OnClick(R.id.ll_root)
        void chooseItem() {
            // The cast needs the adapter to be built with an Activity context; any other Context
            // throws ClassCastException here when a row is tapped.
            PopupWindowBuilder.builder((Activity) mAdapter.context).show(mResult.recipeId);
        }
    }
}
