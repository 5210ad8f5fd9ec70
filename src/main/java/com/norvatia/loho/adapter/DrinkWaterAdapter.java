/*
 * Lists drinking entries, one row per DrinkList.DrinkData, each showing the drink time and amount.
 * The binding routes row clicks to showDialog, which only shows a toast.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.net.bean.DrinkList;

/**
 * 饮用水列表
 */

public class DrinkWaterAdapter extends BaseAbstractAdapter<DrinkList.DrinkData> {

    public DrinkWaterAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drink_water, parent, false);
        return new DrinkWaterHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only DrinkWaterHolder rows are bound, and adapter position equals the item index because
        // this adapter has no header rows.
        if (holder instanceof DrinkWaterHolder)
            ((DrinkWaterHolder) holder).bindData(items.get(position));
    }

    static class DrinkWaterHolder extends BaseViewHolder<DrinkList.DrinkData> {

        @BindView(R.id.tv_has_drink)
        TextView mTvHasDrink;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        DrinkWaterAdapter adapter;
        private DrinkList.DrinkData drinkData;

        DrinkWaterHolder(View view, DrinkWaterAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(DrinkList.DrinkData drinkData) {
            this.drinkData = drinkData;
            // Both texts come straight from the entry's getters, with no formatting added here.
            mTvTime.setText(drinkData.getDrinkTime());
            mTvHasDrink.setText(drinkData.getDrinkNum());
        }

        @OnClick(R.id.ll_root)
        void showDialog() {
            // Shows a fixed message with ToastHelper; nothing from the bound entry or the adapter
            // is used.
            ToastHelper.show("进入详情");
        }
    }
}
