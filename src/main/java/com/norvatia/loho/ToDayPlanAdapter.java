/*
 * Shows each DayMainTask.Task as a row with the task's title and a fixed accent-circle icon. The
 * adapter only inflates rows. ToDayHolder fills each row in bindData, using the two view fields
 * that ToDayHolder_ViewBinding assigns.
 */
package com.norvatia.loho;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.net.bean.DayMainTask;

public class ToDayPlanAdapter extends BaseAbstractAdapter<DayMainTask.Task> {


    public ToDayPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row itself.
        return new ToDayHolder(inflater.inflate(R.layout.item_main_task, parent, false));
    }

    class ToDayHolder extends BaseViewHolder<DayMainTask.Task> {

        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        @BindView(R.id.tv_name)
        TextView mTvName;

        private ToDayHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(DayMainTask.Task data) {
            mTvName.setText(data.plcTitle);
            // The icon never varies with the task; only the title depends on the data.
            mIvIcon.setImageResource(R.drawable.circle_accent);
        }
    }
}
