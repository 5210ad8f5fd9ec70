/*
 * Shows daily drinking records, one row per DrinkListBean.DrinkDetail, with the week, the date and
 * intake against target. Rows alternate gray and white backgrounds by adapter position. The
 * binding resolves those colors once per holder.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.net.bean.DrinkListBean;

/**
 * 饮水列表
 */

public class DrinkListAdapter2 extends BaseAbstractAdapter<DrinkListBean.DrinkDetail> {

    public DrinkListAdapter2(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drink_list, parent, false);
        return new DrinkListHolder(view);
    }

    static class DrinkListHolder extends BaseViewHolder<DrinkListBean.DrinkDetail> {

        @BindView(R.id.tv_week)
        TextView mTvWeek;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_drink)
        TextView mTvDrink;
        @BindView(R.id.rl_root)
        RelativeLayout mRlRoot;

        /**
         * Filled by the binding from the view's theme; together with mColorGray it is used only
         * for row striping.
         */
        @BindColor(R.color.white)
        int mColorWhite;
        @BindColor(R.color.theme_background_gray)
        int mColorGray;

        public DrinkListHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(DrinkListBean.DrinkDetail detail) {
            // Even positions get gray and odd positions white, so position 0 is gray, 1 white and
            // 2 gray. The position is read at bind time, so the stripe follows the holder's
            // current place in the list.
            int color = getAdapterPosition() % 2 == 0 ? mColorGray : mColorWhite;
            mRlRoot.setBackgroundColor(color);
            mTvWeek.setText(detail.getWeek());
            mTvDate.setText(detail.getMoonDay());
            // Shows intake over target as plain numbers. For example, waterIntake 800 and
            // shouldWater 2000 display as "800/2000".
            mTvDrink.setText(detail.waterIntake + "/" + detail.shouldWater);
        }
    }
}
