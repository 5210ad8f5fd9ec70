/*
 * Shows food photos with short name captions inside the nested grid of a multi-dish row in the eat
 * detail list. The detail adapter creates one of these on each bind of such a row and fills it
 * with that row's food list; this class inflates the cell and builds a holder that keeps a
 * reference back here for its resources.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.net.bean.ReduceState;

public class FoodPhotoAdapter extends BaseAbstractAdapter {
    public FoodPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FoodPhotoHolder(inflater.inflate(R.layout.item_issue_photo, parent, false), this);
    }

    static class FoodPhotoHolder extends BaseViewHolder<ReduceState.Food> {

        @BindView(R.id.iv_food_photo) ImageView mIvFoodPhoto;
        @BindView(R.id.tv_food_name) TextView mTvFoodName;
        FoodPhotoAdapter adapter;
        ReduceState.Food food;

        FoodPhotoHolder(View itemView, FoodPhotoAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(ReduceState.Food data) {
            this.food = data;
            // Names over three characters are cut to their first three plus an ellipsis, so
            // "ABCDE" shows as "ABC..." and "ABC" shows unchanged.
            if (data.recipeName.length() >3) {
                mTvFoodName.setText(data.recipeName.substring(0,3) + "...");
            } else {
                mTvFoodName.setText(data.recipeName);
            }
            // Only a non-empty name gets the fixed caption background; an empty one gets the
            // transparent colour resource.
            if (StringHelper.isEmpty(data.recipeName)) {
                mTvFoodName.setBackgroundColor(adapter.context.getResources().getColor(R.color.transparent));
            } else {
                mTvFoodName.setBackgroundColor(Color.parseColor("#44000000"));
            }
            // The loading image stands in until the cover is displayed.
            ImageDisplayHelper.displayImage(data.recipeCover, R.mipmap.ic_loading, mIvFoodPhoto);
        }
    }
}
