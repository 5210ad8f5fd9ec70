/*
 * Shows plans as cards with a cover, title, day count, payment text and a tag. The tag's look
 * depends on a list mode that is fixed by the constructor. Each holder reads the mode from its
 * adapter on every bind, and tapping a card opens the detail screen for that card's plan id.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.PlanDetailActivity;
import com.norvatia.loho.ui.widget.RatioImageView;
import com.norvatia.net.bean.PlansList;

public class PlanListAdapter extends BaseAbstractAdapter<PlansList.PlanDetail> {

    /**
     * List modes. The two-argument constructor accepts only these, checked through the StateType
     * annotation. STATE_NORMAL hides the tag, STATE_IN_PROGRESS shows a green tag for plans with
     * status 1, and STATE_PASSED shows an accent tag on every card.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_IN_PROGRESS = 2;
    public static final int STATE_PASSED = 3;

    @IntDef({STATE_NORMAL, STATE_IN_PROGRESS, STATE_PASSED})
    @interface StateType {
    }

    /**
     * Stays STATE_NORMAL when the one-argument constructor is used.
     */
    protected int stateType = STATE_NORMAL;

    public PlanListAdapter(Context context) {
        super(context);
    }

    public PlanListAdapter(Context context, @StateType int stateType) {
        super(context);
        this.stateType = stateType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanListHolder(inflater.inflate(R.layout.item_plan_list, parent, false), this);
    }

    public static class PlanListHolder extends BaseViewHolder<PlansList.PlanDetail> {

        /**
         * Owning adapter, read for stateType and context.
         */
        PlanListAdapter adapter;
        @BindView(R.id.iv_plan_cover)
        RatioImageView mIvPlanCover;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_plan_title)
        TextView mTvPlanTitle;
        @BindView(R.id.tv_plan_days)
        TextView mTvPlanDays;
        @BindView(R.id.tv_plan_paymentCommon)
        TextView mTvPlanPaymentCommon;
        @BindView(R.id.card_view)
        FrameLayout mCardView;

        /**
         * Plan from the latest bind; onItemClick reads its planId.
         */
        private PlansList.PlanDetail plan;

        public PlanListHolder(View itemView, PlanListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(PlansList.PlanDetail plan) {
            this.plan = plan;
            ImageDisplayHelper.displayImage(plan.planRecommendCover, R.mipmap.bg_loho_zhanwei, mIvPlanCover);
            mTvPlanTitle.setText(plan.planTitle);
            // Day count followed by "天"; for example, 30 shows as "30天".
            mTvPlanDays.setText(plan.planDays + "天");
            mTvPlanPaymentCommon.setText(plan.paymentCommon);
            updateTag();
        }

        private void updateTag() {
            // Holders are recycled, so the tag is first made visible; otherwise a tag hidden for
            // an earlier plan would stay hidden for the next one.
            ViewHelper.setGone(mTvTag, false);
            switch (adapter.stateType) {
                case STATE_NORMAL:
                    ViewHelper.setGone(mTvTag, true);
                    break;
                case STATE_IN_PROGRESS:
                    // Status 1 keeps the tag visible and any other status hides it. The background
                    // and text below are set in both cases.
                    if (plan.getPlanStatus() != 1) {
                        ViewHelper.setGone(mTvTag, true);
                    }
                    mTvTag.setBackgroundResource(R.drawable.shape_tag_green);
                    mTvTag.setText("进行中");
                    break;
                case STATE_PASSED:
                    // In passed mode, every card shows the tag.
                    mTvTag.setBackgroundResource(R.drawable.shape_tag_accent);
                    mTvTag.setText("合格");
                    break;
            }
        }

        @OnClick(R.id.card_view)
        void onItemClick() {
            // Opens the detail screen for this card's plan id.
            PlanDetailActivity.start(adapter.context, plan.planId, -1);
        }

    }
}
