/*
 * Shows a list of reminder times, one row per ClockBean.Bean from the base adapter's items. Each
 * row holder keeps its bound bean and a reference to this adapter. A row click can then hand the
 * listener both the row position and that bean's habitsId.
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
import com.norvatia.net.bean.ClockBean;

/**
 * 闹钟设置列表
 */

public class DrinkListAdapter extends BaseAbstractAdapter<ClockBean.Bean> {

    /**
     * Receives every row click; it is set once in the constructor and read by holders through
     * their adapter reference.
     */
    private OnItemClickListener listener;

    public DrinkListAdapter(Context context, OnItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_drink_clock, parent, false);
        return new DrinkListHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only DrinkListHolder instances are bound, and adapter position equals the item index
        // because this adapter has no header rows.
        if (holder instanceof DrinkListHolder)
            ((DrinkListHolder) holder).bindData(items.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int habitsId);
    }

    static class DrinkListHolder extends BaseViewHolder<ClockBean.Bean> {

        @BindView(R.id.tv_time)
        TextView mTvTime;

        /**
         * Used only to reach the adapter's listener when the row is clicked.
         */
        DrinkListAdapter adapter;
        /**
         * Replaced on each bind, so a click reports the entry last shown in this recycled row.
         */
        private ClockBean.Bean bean;

        DrinkListHolder(View view, DrinkListAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @Override
        public void bindData(ClockBean.Bean bean) {
            this.bean = bean;
            mTvTime.setText(bean.getHabitTime());
        }

        @OnClick(R.id.ll_root)
        void showDialog() {
            // getLayoutPosition is read at click time, so the reported position follows the row's
            // current place in the layout rather than where it was first bound.
            adapter.listener.onItemClick(getLayoutPosition(), bean.habitsId);
        }
    }
}
