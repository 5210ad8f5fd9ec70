/*
 * Shows meals in a list with one summary header at the top. The header reports the eaten calories
 * and the gap to the target, shown either as calories remaining or as calories exceeded. Every
 * following row shows one meal's name, image, title, photo count, calorie or assessment text, and
 * judgement. Row position p shows meal name and icon p-1 because the header takes position 0.
 * Tapping a row saves its layout position under "mealType" in shared preferences and opens
 * EatDetailActivity.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractMultipleItemAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.EatDetailActivity;
import com.norvatia.net.bean.ReduceState;

public class ReduceWeightAdapter extends BaseAbstractMultipleItemAdapter<ReduceState.Data> {

    /**
     * These three values are copied once in the constructor and passed to the header holder each
     * time the header is bound.
     */
    private double eatenKcal;
    private double targetKcal;
    private double extraKcal;
    /**
     * The meal names come from the kdx_meals array and are indexed by layout position minus one,
     * so the array needs at least as many entries as there are meal rows.
     */
    String[] mealNames;

    public ReduceWeightAdapter(Context context, double eatKcal, double targetKcal, double extraKcal) {
        super(context);
        // A header count of 1 puts the header at position 0, so meal rows start at layout position
        // 1; this is why the item holders subtract 1.
        headerCount = 1;
        this.eatenKcal = eatKcal;
        this.targetKcal = targetKcal;
        this.extraKcal = extraKcal;
        mealNames = context.getResources().getStringArray(R.array.kdx_meals);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReduceWeightHolder(inflater.inflate(R.layout.item_reduce_weight, parent, false), this);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new ReduceHeadHolder(inflater.inflate(R.layout.item_reduce_weight_head, parent, false));
    }

    /**
     * Binding goes by holder type rather than by position. Meal holders receive their item, and
     * the header receives the stored totals, because ReduceHeadHolder.bindData does nothing.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReduceWeightHolder) {
            ((ReduceWeightHolder) holder).bindData(getItem(position));
        }
        if (holder instanceof ReduceHeadHolder) {
            ((ReduceHeadHolder) holder).updateSummary(eatenKcal, targetKcal, extraKcal);
        }
    }


    static class ReduceWeightHolder extends BaseViewHolder<ReduceState.Data> {


        @BindView(R.id.tv_meal)
        TextView mTvMeal;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;
        @BindView(R.id.tv_suggest)
        TextView mTvSuggest;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_pic_count)
        TextView mTvPicCount;
        @BindView(R.id.tv_eat_kcal)
        TextView mTvEatKcal;
        @BindView(R.id.tv_assess_state)
        TextView mTvAssessState;
        @BindView(R.id.ll_eat_state)
        LinearLayout mLlEatState;
        @BindView(R.id.tv_people_num)
        TextView mTvPeopleNum;
        @BindView(R.id.tv_eat_state)
        TextView mTvEatState;
        @BindView(R.id.tv_assess_suggest)
        TextView mTvAssessSuggest;
        ReduceWeightAdapter adapter;
        ReduceState.Data data;
        /**
         * These are per-meal fallback images, indexed like mealNames. Only four exist, so meal
         * rows must stay at layout positions 1 through 4.
         */
        int mealIcons[];

        ReduceWeightHolder(View itemView, ReduceWeightAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            mealIcons = new int[]{R.mipmap.ic_meal_0, R.mipmap.ic_meal_1, R.mipmap.ic_meal_2, R.mipmap.ic_meal_3};
        }

        @OnClick(R.id.rl_root)
        void foodDetail() {
            // The layout position is stored, not the meal index, so tapping the first meal saves
            // 1.
            SharedPreferencesHelper.getInstance().putInt("mealType", getLayoutPosition());
            EatDetailActivity.start(adapter.context);
        }

        @Override
        public void bindData(ReduceState.Data data) {
            this.data = data;
            // Layout position 1 is the first meal row and shows mealNames[0].
            mTvMeal.setText(adapter.mealNames[getLayoutPosition() - 1]);
            //餐点名称下边的文字
            mTvSuggest.setText(StringHelper.isNotEmpty(data.recomCalories) ? data.recomCalories : "");
            //食物名称
            if (StringHelper.isEmpty(data.showTitle)) {
                mTvFoodName.setText("未命名");
            } else if (data.showTitle.length() > 12) {
                mTvFoodName.setText(data.showTitle.substring(0, 11) + "...");
            } else {
                mTvFoodName.setText(data.showTitle);
            }
            //组图的图片数量
            ViewHelper.hideIf(data.getDietSize() <= 1, new View[]{mTvPicCount});
            mTvPicCount.setText(String.valueOf(data.getDietSize()));
            // A null totalCalories leaves the assessment and kcal views exactly as the recycled
            // holder last set them.
            if (data.totalCalories != null) {
                // The literal "待评估" gets the yellow color and hides mTvEatKcal. Any other value is
                // shown as-is in the fourth text color, and mTvEatKcal is left untouched.
                if ("待评估".equals(data.totalCalories)) {
                    mTvAssessState.setVisibility(View.VISIBLE);
                    mTvAssessState.setText("待评估");
                    mTvAssessState.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_yellow_text));
                    mTvEatKcal.setVisibility(View.INVISIBLE);
                } else {
                    mTvAssessState.setVisibility(View.VISIBLE);
                    mTvAssessState.setText(data.totalCalories);
                    mTvAssessState.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_fourth_text));
                }
            }
            // This runs after the block above, so a row titled "点击添加" overrides it: totalCalories
            // moves into mTvEatKcal and the assessment label is hidden.
            if ("点击添加".equals(data.showTitle)) {
                mTvEatKcal.setVisibility(View.VISIBLE);
                mTvEatKcal.setText(data.totalCalories);
                mTvEatKcal.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_yellow_text));
                mTvAssessState.setVisibility(View.INVISIBLE);

            }
            //单图 食物标签
            if (data.getDietSize() == 1) {
                if (data.fullAbdomenFeel != null && data.fullAbdomenFeel > 0) {
                    mTvEatKcal.setVisibility(View.VISIBLE);
                    mTvEatKcal.setText(data.getFullAbdomenFeel());
                    mTvEatKcal.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_fourth_text));
                }

            } else if (data.getDietSize() > 1) {
                mTvEatKcal.setVisibility(View.INVISIBLE);
            }


            if (!StringHelper.isEmpty(data.judge)) {
                mTvAssessSuggest.setVisibility(View.VISIBLE);
                mTvAssessSuggest.setText(data.judge);
            } else {
                // GONE removes the line from layout entirely, unlike the INVISIBLE views above,
                // which still take up space.
                mTvAssessSuggest.setVisibility(View.GONE);
            }
            ImageDisplayHelper.displayImage(data.showImg, mealIcons[getLayoutPosition() - 1], mIvPic);

        }
    }

    class ReduceHeadHolder extends BaseViewHolder<String> {

        @BindView(R.id.tv_has_eat)
        TextView mTvHasEat;
        @BindView(R.id.tv_rest)
        TextView mTvRest;
        @BindView(R.id.tv_des)
        TextView mTvDes;

        ReduceHeadHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String s) {

        }

        /**
         * Values are truncated to int for display, and the remaining figure is the absolute gap.
         * For example, target 1800 and eaten 2000.5 give a gap of 200.5, which is shown as 200,
         * while target 1800 and eaten 1500 show 300.
         */
        public void updateSummary(double eatenKcal, double targetKcal, double extraKcal) {
            mTvHasEat.setText(String.valueOf((int) eatenKcal));
            mTvRest.setText(String.valueOf((int) (targetKcal - eatenKcal < 0 ? eatenKcal - targetKcal : targetKcal - eatenKcal)));
            // "多吃了" is chosen only when eaten exceeds target; when they are equal, "还能吃" is shown.
            mTvDes.setText(targetKcal - eatenKcal < 0 ? "多吃了" : "还能吃");

        }

    }
}
