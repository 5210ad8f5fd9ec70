/*
 * Drives a swipeable list of eat and drink records with one header row showing suggestion and
 * total text, one row per record, and a footer whose button opens the recommendation screen.
 * Header and footer appear only after a non-empty addItems and vanish when the last record is
 * removed, so headerCount is 0 or 1 and a record's index is its adapter position minus
 * headerCount. Swiping a row reveals a delete item whose click reports the record id and index to
 * the OnDeleteListener; the adapter itself removes a record only when removeItem is called. Header
 * texts arrive separately through setHeadTexts.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.ui.activity.EatRecommendActivity;
import com.norvatia.loho.ui.widget.swipe.Closeable;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuItem;
import com.norvatia.net.bean.ReduceState;

import java.util.List;

public class EatDetailAdapter extends BaseMultipleSwipeAdapter<ReduceState.EatDrink> {

    /**
     * Optional; while it is null the delete item only closes the menu.
     */
    public OnDeleteListener deleteListener;
    private final String detailTitle;
    /**
     * Cached so the header can be rebound with the same texts whenever it is recycled or redrawn.
     */
    private String suggestText;
    private String totalText;

    public interface OnDeleteListener {

        /**
         * recordId is the record's dietRecordId and position is its index in items, not its
         * adapter position.
         */
        void onDelete(int recordId, int position);
    }

    public void setOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public EatDetailAdapter(Context context, String title) {
        super(context);
        // Starts with no header or footer, so an empty adapter shows nothing until addItems brings
        // records.
        footerCount = 0;
        headerCount = 0;
        detailTitle = title + "详情";
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new EatHeadHolder(inflater.inflate(R.layout.item_eat_head, parent, false));
    }


    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return new EatBottomHolder(inflater.inflate(R.layout.item_eat_bottom, parent, false));
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_eat_detail, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        return new EatDetailHolder(itemView, this);
    }

    @Override
    protected SwipeMenuCreator createMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // The menu width comes from a dimension resource, in pixels.
                int width = context.getResources().getDimensionPixelSize(R.dimen.kdx_view_swipe_width);

                // MATCH_PARENT 自适应高度，保持和内容一样高；也可以指定菜单具体高度，也可以用WRAP_CONTENT
                rightMenu.addMenuItem(new SwipeMenuItem(context)
                        .setBackgroundDrawable(R.drawable.selector_red).setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(-1));
            }
        };
    }

    @Override
    protected OnSwipeMenuItemClickListener createMenuItemClickListener() {
        return new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int position, int menuPosition, int direction) {
                // Closes the menu before reporting, so the row is not left open whether or not a
                // listener handles the delete.
                closeable.smoothCloseMenu();
                // first item of the right-side menu deletes the record
                if (direction == -1) {
                    if (menuPosition == 0 && deleteListener != null) {
                        // position counts the header row, so subtracting headerCount gives the
                        // record index; with a header, adapter position 3 is items index 2.
                        deleteListener.onDelete(items.get(position - headerCount).dietRecordId, position - headerCount);
                    }
                }

            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer are bound here rather than by the base class, since they carry no
        // record; every other holder goes to the base binding with its position.
        if (holder instanceof EatHeadHolder) {
            ((EatHeadHolder) holder).bindHeadTexts(suggestText, totalText);
        } else if (holder instanceof EatBottomHolder) {
            ((EatBottomHolder) holder).bindData("");
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Refreshes adapter position 0, where the header sits once records have been added.
     */
    public void setHeadTexts(String suggestText, String totalText) {
        this.suggestText = suggestText;
        this.totalText = totalText;
        notifyItemChanged(0);
    }


    /**
     * Row for one record, laid out one of three ways: a single recipe entry, a single dish, or a
     * grid of several dishes.
     */
    static class EatDetailHolder extends BaseViewHolder<ReduceState.EatDrink> {

        @BindView(R.id.iv_pic) ImageView mIvPic;
        @BindView(R.id.tv_name) TextView mTvName;

        @BindView(R.id.tv_judge) TextView mTvJudge;
        @BindView(R.id.tv_count) TextView mTvCount;

        @BindView(R.id.tv_title_unit) TextView mTvTitleUnit;
        @BindView(R.id.ll_root) LinearLayout mLlRoot;
        @BindView(R.id.content_recyclerview) RecyclerView mRecyclerView;
        @BindView(R.id.ll_food_name) LinearLayout mLlFoodName;
        @BindView(R.id.tv_assess_suggest) TextView mTvAssessSuggest;


        EatDetailAdapter adapter;
        private ReduceState.EatDrink drink;

        EatDetailHolder(View itemView, EatDetailAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(ReduceState.EatDrink drink) {
            this.drink = drink;

            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the previous record's judgement.
            if (!StringHelper.isEmpty(drink.judge)) {
                mTvAssessSuggest.setVisibility(View.VISIBLE);
                mTvAssessSuggest.setText(drink.judge);
            } else {
                mTvAssessSuggest.setVisibility(View.GONE);
            }

            // dataCategory 3 takes name, cover, portion text and calorie text from the record
            // itself and never reads dietSet.
            if (drink.dataCategory == 3) {
                mRecyclerView.setVisibility(View.GONE);
                mTvJudge.setVisibility(View.GONE);

                mIvPic.setVisibility(View.VISIBLE);
                mLlFoodName.setVisibility(View.VISIBLE);

                ImageDisplayHelper.displayImage(drink.recipeCover, R.mipmap.ic_loading, mIvPic);
                mTvName.setText(drink.recipeName);
                mTvCount.setText(drink.mqfSize);

                mTvTitleUnit.setText(drink.getFoodCalories());
                // Every branch sets both visibility and text colour, since a recycled holder may
                // still carry the state of a record laid out another way.
                mTvTitleUnit.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_fourth_text));
            } else {
                // Exactly one dish shows that dish's name with the record cover; zero or several
                // dishes take the grid branch.
                if (drink.dietSet.size() == 1) {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvJudge.setVisibility(View.GONE);

                    mIvPic.setVisibility(View.VISIBLE);
                    mLlFoodName.setVisibility(View.VISIBLE);

                    ImageDisplayHelper.displayImage(drink.recipeCover, R.mipmap.ic_loading, mIvPic);
                    if (StringHelper.isEmpty(drink.dietSet.get(0).recipeName)) {
                        mTvName.setText("未命名");
                    } else {
                        mTvName.setText(drink.dietSet.get(0).recipeName);
                    }
                    mTvCount.setText(drink.getFullAbdomenFeel());

                    // While calorieCalComplete is 0 the row shows the pending label in the yellow
                    // colour instead of a number; otherwise mqfCalories is truncated, so 245.8
                    // shows as "245千卡".
                    if (drink.calorieCalComplete == 0) {
                        mTvTitleUnit.setText("待评估");
                        mTvTitleUnit.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_yellow_text));

                    } else {
                        mTvTitleUnit.setText((int) drink.mqfCalories + "千卡");
                        mTvTitleUnit.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_fourth_text));
                    }

                } else {
                    mIvPic.setVisibility(View.GONE);
                    mLlFoodName.setVisibility(View.GONE);

                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvJudge.setVisibility(View.VISIBLE);

                    // A new four-column layout manager and FoodPhotoAdapter are built on every
                    // bind, so the nested grid always shows this record's dietSet.
                    mRecyclerView.setLayoutManager(new GridLayoutManager(adapter.context, 4));
                    FoodPhotoAdapter foodAdapter = new FoodPhotoAdapter(adapter.context);
                    foodAdapter.addItems(drink.dietSet);
                    mRecyclerView.setAdapter(foodAdapter);

                    // The fullness text goes to mTvJudge here, while single-dish rows put it in
                    // mTvCount.
                    mTvJudge.setText(drink.getFullAbdomenFeel());

                    if (drink.calorieCalComplete == 0) {
                        mTvTitleUnit.setText("待评估");
                        mTvTitleUnit.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_yellow_text));
                    } else {
                        mTvTitleUnit.setText((int) drink.mqfCalories + "千卡");
                        mTvTitleUnit.setTextColor(adapter.getContext().getResources().getColor(R.color.theme_fourth_text));
                    }

                }
            }
        }
    }


    /**
     * Header row; its texts come from bindHeadTexts, and bindData does nothing.
     */
    class EatHeadHolder extends BaseViewHolder<String> {


        @BindView(R.id.tv_really) TextView mTvReally;
        @BindView(R.id.tv_suggest) TextView mTvSuggest;

        EatHeadHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String data) {

        }

        public void bindHeadTexts(String suggestText, String totalText) {
            mTvSuggest.setText(suggestText);
            // The total is shown after a fixed prefix, so a total of X renders as "共计: X".
            mTvReally.setText("共计: " + totalText);
        }
    }

    /**
     * Non-static so goRecommend can use the adapter's context to open the recommendation screen.
     */
    class EatBottomHolder extends BaseViewHolder<String> {

        EatBottomHolder(View itemView) {
            super(itemView);
        }

        @BindView(R.id.tv_recommend) TextView mTvRecommend;

        @Override
        public void bindData(String data) {

        }

        /**
         * The binding class attaches this through a debouncing click listener, so rapid repeated
         * taps do not each call it.
         */
        @OnClick(R.id.tv_recommend)
        void goRecommend() {
            EatRecommendActivity.start(context);
        }
    }

    @Override
    public void addItems(List<ReduceState.EatDrink> items) {
        // Null or empty lists leave the counts as they are, so the first non-empty batch turns
        // both rows on and later batches keep them at 1.
        if (items != null && items.size() != 0) {
            headerCount = 1;
            footerCount = 1;
        }
        super.addItems(items);
    }

    @Override
    public void removeItem(int position) {
        // position is a record index, as passed by the delete listener; indexes past the end are
        // ignored.
        if (position < items.size()) {
            items.remove(position);
            // Removing the last record drops header and footer as well, so a full refresh replaces
            // the single removal notice; otherwise removing index 0 with the header shown notifies
            // adapter position 1.
            if (items.size() == 0) {
                footerCount = 0;
                headerCount = 0;
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(headerCount + position);
            }

        }
    }
}
