/*
 * Supplies a fixed list of seven rows, each inflated from item_plan_schedule. The holder's
 * bindData sets nothing, so every row shows only what its layout defines.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.net.bean.PlanConfigureInfo;

/**
 * @title 计划日程
 */

public class PlanScheduleAdapter extends BaseAbstractAdapter {

    public PlanScheduleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at seven and does not depend on any items in the base adapter.
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanScheduleHolder(inflater.inflate(R.layout.item_plan_schedule, parent, false), this);
    }

    static class PlanScheduleHolder extends BaseViewHolder<PlanConfigureInfo.Configure> {
        /**
         * Owning adapter, stored by the constructor.
         */
        PlanScheduleAdapter adapter;

        PlanScheduleHolder(View itemView, PlanScheduleAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        /**
         * Receives a configure entry but sets no views from it.
         */
        @Override
        public void bindData(PlanConfigureInfo.Configure configure) {

        }
    }
}
