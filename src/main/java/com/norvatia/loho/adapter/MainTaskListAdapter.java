/*
 * Lists task entries, each row showing the task title and a done or not-done icon based on whether
 * the task is complete. Rows are inflated from one layout and filled through bindData, and the
 * adapter adds no click handling.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.net.bean.MainTaskBean;

public class MainTaskListAdapter extends BaseAbstractAdapter<MainTaskBean.TaskInfo> {

    public MainTaskListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainTaskHolder(inflater.inflate(R.layout.item_main_task, parent, false));
    }

    class MainTaskHolder extends BaseViewHolder<MainTaskBean.TaskInfo> {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;

        /**
         * The constructor is private, so holders are created only by the enclosing adapter in
         * onCreateViewHolder.
         */
        private MainTaskHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(MainTaskBean.TaskInfo item) {
            mTvName.setText(item.plcTitle);
            // The icon is set on every bind in both cases, so a recycled row never keeps a
            // previous task's state.
            mIvIcon.setImageResource(item.hasComplete() ? R.mipmap.ic_has_done : R.mipmap.ic_no_done);
        }
    }
}
