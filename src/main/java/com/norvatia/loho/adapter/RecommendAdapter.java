/*
 * Lists recommended foods in a RecyclerView. Each row shows the recipe cover and name, plus the
 * size, unit and calories of the first entry in the food's quantitativeFoodBar. Rows have no click
 * handling; the holder only copies data into views as RecyclerView binds them.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.net.bean.FoodDetail;
import com.norvatia.net.bean.RecommendFood;

public class RecommendAdapter extends BaseAbstractAdapter<RecommendFood.Food> {
    public RecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendHolder(inflater.inflate(R.layout.item_meal_recommend, parent, false), this);
    }

    // --------------------------------------------------Holder Handler-------------------------
    static class RecommendHolder extends BaseViewHolder<RecommendFood.Food> {

        @BindView(R.id.iv_img)
        CircleImageView mIvImg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.tv_kcal)
        TextView mTvKcal;

        RecommendAdapter adapter;
        RecommendFood.Food recipe;

        RecommendHolder(View itemView, RecommendAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(RecommendFood.Food recipe) {
            this.recipe = recipe;
            ImageDisplayHelper.displayImage(recipe.recipeCover, R.mipmap.ic_loading, mIvImg);
            mTvTitle.setText(recipe.recipeName);
            // Only the first food bar entry is shown. The list must hold at least one entry, or
            // get(0) throws and the row cannot bind.
            FoodDetail.Detail foodDetail = recipe.quantitativeFoodBar.get(0);
            // Size and unit are appended with no separator between them.
            mTvDetail.setText(foodDetail.qfSize + foodDetail.qfUnit);
            // The int cast truncates toward zero, so 152.8 calories is shown as 152kcal.
            mTvKcal.setText((int) foodDetail.qfCalories + "kcal");
        }
    }
}
