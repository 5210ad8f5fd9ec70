/*
 * Draws a day's water intake as a row of cups. The cup count comes from the target divided by cup
 * size, and each cup's fill is the share of intake that falls in its slice. The adapter does not
 * use its String item list and works only from the detail and cupSize fields. Setting either one
 * through its setter redraws every row.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.ui.widget.CupView;
import com.norvatia.net.bean.DrinkRecord;

/**
 * 每日饮水记录
 */
public class DrinkRecordAdapter extends BaseAbstractAdapter<String> {

    /**
     * Source of both the target (shouldWater) and the intake (waterIntake); while null the adapter
     * reports no rows.
     */
    private DrinkRecord.DrinkDetail detail;
    /**
     * Volume of one cup in the same units as shouldWater and waterIntake; it divides both the cup
     * count and each cup's fill.
     */
    private int cupSize;

    public DrinkRecordAdapter(Context context, int cupSize) {
        super(context);
        this.cupSize = cupSize;
    }

    @Override
    public int getItemCount() {
        if (detail == null) {
            return 0;
        } else {
            // Rounds the target up to whole cups: shouldWater 2000 with cupSize 300 leaves
            // remainder 200, giving 6 + 1 = 7 cups, while 1800 divides exactly into 6.
            int count = detail.shouldWater % cupSize == 0 ? detail.shouldWater / cupSize : detail.shouldWater / cupSize + 1;
            // The row never shows more than 12 cups, however large the target.
            return Math.min(count, 12);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drink_record, parent, false);
        return new DrinkRecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (detail != null && holder instanceof DrinkRecordHolder) {
            // The cup at position p gets the intake beyond p full cups as a percent of one cup.
            // With intake 750 and cupSize 300, positions 0 to 3 get 250, 150, 50 and -50. These
            // values are passed to the cup view as is.
            int progress = (detail.waterIntake - cupSize * position) * 100 / cupSize;
            ((DrinkRecordHolder) holder).bindData(progress);
        }
    }

    /**
     * Passing null makes getItemCount return 0, which empties the row.
     */
    public void setDrinkDetail(DrinkRecord.DrinkDetail detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    public void setCupSize(int cupSize) {
        this.cupSize = cupSize;
        notifyDataSetChanged();
    }

    static class DrinkRecordHolder extends BaseViewHolder<Integer> {

        @BindView(R.id.cup_view)
        CupView mCupView;

        DrinkRecordHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(Integer progress) {
            mCupView.setProgress(progress);
        }
    }
}
