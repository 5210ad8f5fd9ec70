/*
 * Lists plan details in a RecyclerView, with one row per plan showing its theme cover and title.
 * Tapping a row posts a ChoosePlanEvent carrying that row's plan on the default EventBus and then
 * finishes the hosting activity. Each holder keeps a reference to this adapter only to reach its
 * context for that finish call.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.imlibrary.event.ChoosePlanEvent;
import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.net.bean.PlansList;

import org.greenrobot.eventbus.EventBus;

public class PlanSelectAdapter extends BaseAbstractAdapter<PlansList.PlanDetail> {

    public PlanSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself; the holder receives this adapter so its click handler can reach the context.
        return new PlanSelectHolder(inflater.inflate(R.layout.item_plan_select, parent, false), this);
    }

    // ---------------------------------------------- View  Click Handler -----------------------------------
    static class PlanSelectHolder extends BaseViewHolder<PlansList.PlanDetail> {

        @BindView(R.id.iv_theme_cover)
        ImageView mIvThemeCover;
        @BindView(R.id.tv_plan_title)
        TextView mTvPlanTitle;
        @BindView(R.id.ll_plan)
        LinearLayout mLlPlan;
        @BindView(R.id.view_line)
        View mViewLine;

        PlanSelectAdapter adapter;
        PlansList.PlanDetail plan;

        PlanSelectHolder(View itemView, PlanSelectAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(PlansList.PlanDetail plan) {
            // The plan is stored so that selectPlan sends the plan last bound to this recycled
            // holder, not the plan from an earlier position.
            this.plan = plan;
            ImageDisplayHelper.displayImage(plan.planThemeCover, R.mipmap.ic_loading, mIvThemeCover);
            mTvPlanTitle.setText(plan.planTitle);
        }

        @OnClick(R.id.ll_plan)
        void selectPlan() {
            // The event is posted before finish. The cast requires that the adapter was built with
            // an Activity context; any other Context type makes this line throw
            // ClassCastException.
            EventBus.getDefault().post(new ChoosePlanEvent(plan));
            ((Activity) adapter.context).finish();
        }
    }
}
