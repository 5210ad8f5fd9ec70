/*
 * Shows the user's plans as cards in a RecyclerView. Each MyPlanHolder finds its views once, in
 * its constructor. bindData fills them from a PlansList.PlanDetail and keeps that plan for the
 * click handler. The completionStatus fixed at construction decides in updateTag which tag every
 * card may show, so one adapter instance serves one tab.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.PlanDetailActivity;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.PlansList;

/**
 * The user's own plans, for one tab of MyPlanFragment: ongoing (1) or finished (2). Each card shows
 * the plan's progress and opens the user's plan by its puId.
 */
public class MyPlanListAdapter extends BaseAbstractAdapter<PlansList.PlanDetail> {

    /**
     * These are the only completionStatus values that updateTag gives a tag to; any other value
     * hides the tag on every card.
     */
    public static final int STATE_ONGOING = 1;
    public static final int STATE_FINISHED = 2;

    private final int completionStatus;

    public MyPlanListAdapter(Context context, int completionStatus) {
        super(context);
        this.completionStatus = completionStatus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All cards share one layout and one view type.
        return new MyPlanHolder(inflater.inflate(R.layout.item_plan_list, parent, false), this);
    }

    static class MyPlanHolder extends BaseViewHolder<PlansList.PlanDetail> {

        /**
         * Gives the holder access to the adapter's context and completionStatus.
         */
        MyPlanListAdapter adapter;
        RatioImageView mIvPlanCover;
        TextView mTvTag;
        TextView mTvPlanTitle;
        TextView mTvPlanDays;
        TextView mTvPlanPaymentCommon;
        FrameLayout mCardView;

        private PlansList.PlanDetail plan;

        MyPlanHolder(View itemView, MyPlanListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            // Views are looked up once per holder, not on every bind. The layout must contain each
            // id, or the first use of that field throws.
            mIvPlanCover = (RatioImageView) itemView.findViewById(R.id.iv_plan_cover);
            mTvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            mTvPlanTitle = (TextView) itemView.findViewById(R.id.tv_plan_title);
            mTvPlanDays = (TextView) itemView.findViewById(R.id.tv_plan_days);
            mTvPlanPaymentCommon = (TextView) itemView.findViewById(R.id.tv_plan_paymentCommon);
            mCardView = (FrameLayout) itemView.findViewById(R.id.card_view);
            // The listener is set once and reads the plan field, so a recycled card opens
            // whichever plan it was last bound to.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
        }

        @Override
        public void bindData(PlansList.PlanDetail plan) {
            // Stored for onItemClick, because the click listener has no other way to reach the
            // bound plan.
            this.plan = plan;
            ImageDisplayHelper.displayImage(plan.planRecommendCover, R.mipmap.bg_loho_zhanwei, mIvPlanCover);
            mTvPlanTitle.setText(plan.planTitle);
            // The progress text, such as "1/21天", when the server sends one; else the length.
            mTvPlanDays.setText(StringHelper.isEmpty(plan.puStage) ? plan.planDays + "天" : plan.puStage);
            mTvPlanPaymentCommon.setText(plan.paymentCommon);
            updateTag();
        }

        private void updateTag() {
            // Visibility, background and text are all set on every bind, because a recycled view
            // may still carry the other tab's state.
            switch (adapter.completionStatus) {
                case STATE_ONGOING:
                    // Only a plan with status 1 is running; others keep no tag.
                    ViewHelper.setGone(mTvTag, plan.getPlanStatus() != 1);
                    mTvTag.setBackgroundResource(R.drawable.shape_tag_green);
                    mTvTag.setText("进行中");
                    break;
                case STATE_FINISHED:
                    // A finished plan is tagged only when pudIsQualified is 1; any other value
                    // hides the tag.
                    ViewHelper.setGone(mTvTag, plan.pudIsQualified != 1);
                    mTvTag.setBackgroundResource(R.drawable.shape_tag_accent);
                    mTvTag.setText("合格");
                    break;
                default:
                    ViewHelper.setGone(mTvTag, true);
                    break;
            }
        }

        void onItemClick() {
            // A plan of the user's own opens by its puId, which PlanDetailActivity takes as the
            // category.
            PlanDetailActivity.start(adapter.context, plan.planId, plan.getPuId());
        }
    }
}
