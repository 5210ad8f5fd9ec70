/*
 * Shows a detail screen as a single RecyclerView list: an optional closable header row, a row
 * describing the diet, a feedback row that appears once results start loading, then one row per
 * search result. Row kinds are chosen by position from two flags, hasHeader and loaded.
 * getHeaderCount turns those flags into the offset between adapter positions and the items list.
 * setDiet must run before the diet rows bind. addItems, clearItems and removeThis send exact
 * insert or remove notices, which rely on the flags changing at the right moment.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.BrandDetailActivity;
import com.norvatia.loho.ui.activity.FeedBackActivity;
import com.norvatia.loho.ui.widget.PopupWindowBuilder;
import com.norvatia.net.bean.MessageDetailBean;
import com.norvatia.net.bean.SearchFood;

import java.util.List;

public class MessageDetailAdapter extends BaseAbstractAdapter {

    private static final int TYPE_ONE = 0x01;
    private static final int TYPE_TWO = 0x02;
    private static final int TYPE_THREE = 0x04;
    private static final int TYPE_FOUR = 0x08;
    /**
     * Becomes true on the first addItems call and is never reset here, so the feedback row stays
     * once it is shown, even after clearItems.
     */
    private boolean loaded;

    private boolean hasHeader = false;

    private final int mode;
    private MessageDetailBean.DietBean diet;


    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    public MessageDetailAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // For example, with the header shown, results loaded and 5 items, this gives 3 + 5 = 8
        // rows.
        return getHeaderCount() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The closable header row exists only while hasHeader is set
        if (hasHeader && position == 0)
            return TYPE_ONE;
        // Without the header, every later row moves up one: position 0 is the diet row and
        // position 1 the feedback row, and all positions after that map to result rows.
        if (hasHeader && position == 1 || !hasHeader && position == 0)
            return TYPE_TWO;
        if (hasHeader && position == 2 || !hasHeader && position == 1)
            return TYPE_THREE;
        return TYPE_FOUR;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ONE)
            return createTypeOneHolder(parent);
        if (viewType == TYPE_TWO)
            return createTypeTwoHolder(parent);
        if (viewType == TYPE_THREE)
            return createTypeThreeHolder(parent);
        if (viewType == TYPE_FOUR)
            return createTypeFourHolder(parent);
        return null;
    }

    // Number of rows shown before the search results
    private int getHeaderCount() {
        // The diet row is always counted, so hasHeader and loaded both true gives 3.
        int count = 1;
        if (hasHeader)
            count++;
        if (loaded)
            count++;
        return count;
    }

    public SearchFood.Result getDataItem(int position) {
        int headerCount = getHeaderCount();
        if (position < headerCount)
            return null;
        // Subtracts the header count: with 3 header rows, position 3 reads items[0] and position 7
        // reads items[4].
        return (SearchFood.Result) items.get(position - headerCount);
    }

    private RecyclerView.ViewHolder createTypeFourHolder(ViewGroup parent) {
        // This holder is the only one that receives the adapter explicitly, because TypeFourHolder
        // is static and reaches the adapter's diet and context only through that reference.
        return new TypeFourHolder(inflater.inflate(R.layout.item_message_type_four, parent, false), this);
    }

    private RecyclerView.ViewHolder createTypeThreeHolder(ViewGroup parent) {
        return new TypeThreeHolder(inflater.inflate(R.layout.item_message_type_three, parent, false));
    }

    private RecyclerView.ViewHolder createTypeTwoHolder(ViewGroup parent) {
        return new TypeTwoHolder(inflater.inflate(R.layout.item_message_type_two, parent, false));
    }

    private RecyclerView.ViewHolder createTypeOneHolder(ViewGroup parent) {
        return new TypeOneHolder(inflater.inflate(R.layout.item_message_type_one, parent, false));
    }

    /**
     * diet must be non-null. The header follows isSuccess, and the whole data set is notified
     * because later rows shift when the header appears or goes.
     */
    public void setDiet(MessageDetailBean.DietBean diet) {
        this.diet = diet;
        hasHeader = diet.isSuccess();
        notifyDataSetChanged();
    }


    @Override
    public void addItems(List source) {
        // Set before counting, so position already includes the feedback row, which the first
        // call inserts.
        if (!loaded) {
            loaded = true;
            // With the header present the count is 3, so the feedback row is announced at position
            // 2, which is getItemViewType's TYPE_THREE slot.
            notifyItemInserted(getHeaderCount() - 1);
        }
        // Read before items grow: 3 header rows and 5 items give position 8, so 4 new items are
        // announced at 8 to 11. The feedback row is still inserted when source is null or empty.
        int position = getItemCount();
        if (source != null && source.size() > 0) {
            // New results go after the existing ones, and insertion starts at the old item count.
            items.addAll(items.size(), source);
            notifyItemRangeInserted(position, source.size());
        }
    }

    @Override
    public void clearItems() {
        if (items.size() > 0) {
            int len = items.size();
            items.clear();
            // Results start right after the header rows, so with 3 header rows and 5 items,
            // positions 3 to 7 are removed while the header rows stay.
            notifyItemRangeRemoved(getHeaderCount(), len);
        }
    }


    public class TypeOneHolder extends BaseViewHolder {
        public TypeOneHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
        }

        @OnClick(R.id.iv_close)
        void removeThis() {
            // The flag is cleared first so that the counts already exclude the header when the
            // removal is processed; every later row moves up one, matching the no-header mapping
            // in getItemViewType.
            hasHeader = false;
            notifyItemRemoved(getLayoutPosition());
        }

    }

    public class TypeTwoHolder extends BaseViewHolder {
        @BindView(R.id.tv_meal)
        TextView mTvMeal;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_food_name)
        TextView mTvFoodName;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.tv_eat_state)
        TextView mTvEatState;
        @BindView(R.id.tv_suggest)
        TextView mTvSuggest;
        @BindView(R.id.tv_state_message)
        TextView mTvStateMessage;
        @BindView(R.id.iv_shadow)
        ImageView mIvShadow;
        @BindView(R.id.tv_pic_count)
        TextView mTvPicCount;

        public TypeTwoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
            // Ignores data and reads the adapter's diet, so setDiet must have been called before
            // this row binds; otherwise diet is null here.
            mTvMeal.setText(diet.getMealType());
            mTvTime.setText(diet.getMealDate("MM-dd HH:mm"));
            ImageDisplayHelper.displayImage(diet.recipeCover, R.mipmap.ic_loading, mIvPic);
            mTvFoodName.setText(diet.getFoodName());
            mTvState.setText(diet.getCalories());
            mTvCount.setText(diet.numOfMeals + "人");
            mTvEatState.setText(diet.getFullAbdomenFeel());
            // The flag passed for mTvSuggest is false only when calorieCalComplete is 1, and the
            // flag for mTvStateMessage below is false only for 2 or 3, so at most one of the two
            // gets a false flag.
            ViewHelper.setGone(mTvSuggest, diet.calorieCalComplete != 1);
            mTvSuggest.setText(diet.judge);
            ViewHelper.setGone(mTvStateMessage, diet.calorieCalComplete != 2 && diet.calorieCalComplete != 3);
            mTvStateMessage.setText(diet.getStateMessage());
            // The shadow and the picture count share one flag, which is true when getDietSize is 1
            // or less.
            ViewHelper.setAllGone(diet.getDietSize() <= 1, mIvShadow, mTvPicCount);
            mTvPicCount.setText(String.valueOf(diet.getDietSize()));
        }
    }

    public class TypeThreeHolder extends BaseViewHolder {
        public TypeThreeHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data) {
        }

        @OnClick(R.id.tv_can_not_find)
        void feedback() {
            // Uses the adapter's context and diet's dietRecordId, so diet must be set before this
            // click.
            FeedBackActivity.start(context, diet.dietRecordId, false);
        }
    }

    public static class TypeFourHolder extends BaseViewHolder<SearchFood.Result> {

        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_brand)
        TextView mTvBrand;
        @BindView(R.id.iv_next)
        ImageView mIvNext;

        private final MessageDetailAdapter adapter;
        private SearchFood.Result result;

        public TypeFourHolder(View itemView, MessageDetailAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(SearchFood.Result data) {
            // Stored so that chooseItem acts on the item most recently bound to this recycled row.
            this.result = data;
            ImageDisplayHelper.displayImage(data.recipeCover, R.mipmap.ic_loading, mIvPic);
            mTvTitle.setText(data.recipeName);
            ViewHelper.setGone(mTvBrand, !data.isBrand());
            ViewHelper.setGone(mIvNext, !data.isBrand());
        }

        @OnClick(R.id.ll_root)
        void chooseItem() {
            // A mealClassify outside 1 to 4 makes the click do nothing, before anything is stored
            // or opened.
            if (adapter.diet.mealClassify > 4 || adapter.diet.mealClassify < 1)
                return;
            SharedPreferencesHelper.getInstance().putInt("mealType", adapter.diet.mealClassify);
            // Brand results open BrandDetailActivity. Other results show a popup, which casts the
            // adapter's context to Activity, so the adapter must be built with an Activity context
            // or this click throws ClassCastException.
            if (result.isBrand())
                BrandDetailActivity.start(adapter.context, result.recipeId, result.recipeName, result.recipeBanner, result.recipeCover, adapter.diet.dietRecordId);
            else
                PopupWindowBuilder.builder((Activity) adapter.context).show(result.recipeId, adapter.diet.dietRecordId);
        }
    }
}
