/*
 * Feeds a pull-to-zoom RecyclerView that shows a day's health schedule. The list has a header with
 * calorie figures, one row per schedule entry, and a footer row that appendSchedules keeps only
 * while the list is empty. The owner supplies header data with setCalorieData and rows with
 * appendSchedules. updateExtraData then amends that data, decides whether rows react to taps, and
 * refreshes the header. The header fills its views only on its first bind with non-null data after
 * each clearItems, tracked by headerNeedsBind, and also hands its zoom image and container to the
 * RecyclerView. A row tap opens a screen chosen by habitsType, and type 9 is reported through
 * OnAddClickListener.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.norvatia.loho.ui.activity.ArticleDetailActivity;
import com.norvatia.loho.ui.activity.DrinkActivity;
import com.norvatia.loho.ui.activity.DrinkRecordActivity;
import com.norvatia.loho.ui.activity.EatDetailActivity;
import com.norvatia.loho.ui.activity.ReduceWeightActivity;
import com.norvatia.loho.ui.activity.SleepActivity;
import com.norvatia.loho.ui.widget.InstrumentView;
import com.norvatia.loho.ui.widget.PullZoomRecyclerView;
import com.norvatia.net.bean.CalorieAndWaters;
import com.norvatia.net.bean.Schedule;

import java.util.List;

/**
 * @title 日程计划适配器
 */

public class NewHealthAdapter extends BaseAbstractMultipleItemAdapter<Schedule.Data> {

    /**
     * RecyclerView that receives the header's zoom image and header container each time the header
     * binds while headerNeedsBind is true.
     */
    private final PullZoomRecyclerView pullZoomRecyclerView;
    /**
     * Calorie and water data for the header. It must be set before updateExtraData, which calls a
     * method on it.
     */
    private CalorieAndWaters.Data calorieData;
    /**
     * Stays true until the header has bound with non-null data. After that, header binds do
     * nothing until clearItems sets it back to true.
     */
    private boolean headerNeedsBind = true;
    /**
     * Read by every schedule row on bind and on tap. It starts false, so rows hide their state
     * views and ignore taps until updateExtraData sets it to true.
     */
    private boolean itemClickable;
    private OnAddClickListener addClickListener;

    public NewHealthAdapter(Context context, PullZoomRecyclerView pullZoomRecyclerView) {
        super(context);
        // Reserves one header slot ahead of the items; the footer position in appendSchedules is
        // computed as headerCount plus the item count.
        this.headerCount = 1;
        this.pullZoomRecyclerView = pullZoomRecyclerView;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(inflater.inflate(R.layout.item_new_health_header, parent, false), this);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new HealthHolder(inflater.inflate(R.layout.item_health_new, parent, false), this);
    }

    @Override
    public RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent) {
        return (new HeaderBottom(inflater.inflate(R.layout.item_health_foot, parent, false)));
    }

    public void setCalorieData(CalorieAndWaters.Data calorieData) {
        this.calorieData = calorieData;
    }

    public void appendSchedules(List<Schedule.Data> datas, List<Schedule.Data> nextDatas) {
        // Both lists are appended at the end, with the datas rows first and the nextDatas rows
        // after them.
        addItems(datas, items.size());
        addItems(nextDatas, items.size());

        // The footer sits right after the last item. With no items that is position 1. With 3
        // items a removal is signalled at position 1 + 3 = 4, if the footer is still there.
        if (items.size() == 0) {
            footerCount = 1;
            notifyItemChanged(headerCount + items.size());
        } else if (footerCount == 1) {
            // footerCount drops to 0 before the removal is signalled, so the item count the
            // RecyclerView reads already excludes the footer.
            footerCount = 0;
            notifyItemRemoved(headerCount + items.size());
        }
    }

    public void updateExtraData(int extraWaters, String extraCalorie) {
        // addExtraData changes calorieData in place; if setCalorieData was never called, this
        // throws a NullPointerException.
        calorieData.addExtraData(extraWaters, extraCalorie);
        // Rows are clickable when extraCalorie is empty, or when it contains neither "明天开始" nor
        // "后天开始". For example, any text containing "后天开始" makes every row unclickable.
        itemClickable = StringHelper.isEmpty(extraCalorie) || (!extraCalorie.contains("明天开始") && !extraCalorie.contains("后天开始"));
        // Only position 0, the header, is refreshed. Rows read the new itemClickable the next time
        // they bind, and the header bind changes views only while headerNeedsBind is true.
        notifyItemChanged(0);
    }

    @Override
    public void clearItems() {
        // The flag is reset before the base adapter clears its items, so the next header bind
        // fills the header views again.
        headerNeedsBind = true;
        super.clearItems();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder matches neither branch and receives no data.
        if (holder instanceof HealthHolder) {
            ((HealthHolder) holder).bindData(getItem(position));
        } else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bindData(calorieData);
        }
    }

    public void setOnAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    public static class HealthHolder extends BaseViewHolder<Schedule.Data> {

        /**
         * Owning adapter, read for itemClickable, context and the add listener.
         */
        private final NewHealthAdapter adapter;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_state)
        TextView mTvState;
        @BindView(R.id.iv_state)
        ImageView mIvState;

        /**
         * Schedule from the latest bind, used by onItemClick. It is null until the first bind.
         */
        private Schedule.Data schedule;

        public HealthHolder(View itemView, NewHealthAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(Schedule.Data data) {
            this.schedule = data;
            mTvTitle.setText(data.getHabitsDescribe());
            ImageDisplayHelper.displayImage(data.habitsCover, R.mipmap.ic_loading, mIvPic);
            mTvTime.setText(data.getHabitsDetail());
            // Assessed items hide the icon and show the text state. Other items do the reverse and
            // show the done or add icon according to isCompleted.
            if (data.isAssess()) {
                ViewHelper.setGone(mIvState, true);
                ViewHelper.setGone(mTvState, false);
            } else {
                ViewHelper.setGone(mIvState, false);
                ViewHelper.setGone(mTvState, true);
                mIvState.setImageResource(data.isCompleted() ? R.mipmap.ic_health_done : R.mipmap.ic_health_add);
            }
            // This check runs after the branch above, so while rows are unclickable both state
            // views end up gone, whatever the assess state.
            if (!adapter.itemClickable) {
                ViewHelper.setGone(mTvState, true);
                ViewHelper.setGone(mIvState, true);
            }
        }

        @OnClick(R.id.rl_root)
        void onItemClick() {
            // Taps before any bind, or while rows are unclickable, are ignored.
            if (schedule == null || !adapter.itemClickable) return;
            switch (schedule.habitsType) {
                // Types 1 to 4 all start the same screen, each first storing its own number under
                // "mealType". Any type not listed here, for example 5, matches no case and the tap
                // does nothing.
                case 1:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 1);
                    EatDetailActivity.start(adapter.context);
                    break;
                case 2:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 2);
                    EatDetailActivity.start(adapter.context);
                    break;
                case 3:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 3);
                    EatDetailActivity.start(adapter.context);
                    break;
                case 4:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 4);
                    EatDetailActivity.start(adapter.context);
                    break;
                case 6: // 睡眠
                    SleepActivity.start(adapter.context);
                    break;
                case 7: // 饮水
                    // The drink screen is started with the schedule's current drink time.
                    DrinkActivity.startWithDrinkTime(adapter.context, schedule.getCurrentDrinkTime());
                    break;
                case 8: // 食学
                    ArticleDetailActivity.start(adapter.context, schedule.materialId);
                    break;
                case 9: // 添加项目
                    // If no listener is registered, a type 9 tap does nothing.
                    if (adapter.addClickListener != null) {
                        adapter.addClickListener.onAddClick();
                    }
                    break;
            }
        }
    }


    public static class HeaderHolder extends BaseViewHolder<CalorieAndWaters.Data> {

        private final NewHealthAdapter adapter;
        @BindView(R.id.zoom_image_view)
        ImageView mZoomImageView;
        @BindView(R.id.zoom_header_container)
        RelativeLayout mZoomHeaderContainer;
        @BindView(R.id.instrumentView)
        InstrumentView mInstrumentView;
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.fl_foot)
        View mFlFoot;
        /**
         * Data from the first non-null bind since the last clearItems.
         */
        private CalorieAndWaters.Data calorieData;

        HeaderHolder(View itemView, NewHealthAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
        }

        @Override
        public void bindData(CalorieAndWaters.Data data) {
            // Once a bind with data succeeds, later binds (including the one triggered by
            // notifyItemChanged(0)) leave the views unchanged until clearItems resets the flag.
            if (adapter.headerNeedsBind) {
                // The zoom views are handed over before the null check, so the RecyclerView gets
                // them even without data. In that case the flag stays true, and the next bind
                // fills the views.
                adapter.pullZoomRecyclerView.setZoomView(mZoomImageView);
                adapter.pullZoomRecyclerView.setHeaderContainer(mZoomHeaderContainer);
                if (data == null) {
                    return;
                }
                this.calorieData = data;
                ImageDisplayHelper.displayImage(calorieData.planRecommendCover, R.drawable.banner, mZoomImageView);
                mInstrumentView.setData(calorieData.shouldCalories, calorieData.calorieIntake, true);
                // The plan day count is formatted into the text_plan_count_day string resource.
                mTvDate.setText(String.format(adapter.context.getString(R.string.text_plan_count_day), calorieData.mPlcDay));
                mTvTitle.setText(calorieData.mPlcTitle);
                // The footer strip is hidden only when the day count is 0 and the title is empty.
                // For example, day 3 with an empty title keeps it visible.
                ViewHelper.setGone(mFlFoot, calorieData.mPlcDay == 0 && StringHelper.isEmpty(calorieData.mPlcTitle));
                adapter.headerNeedsBind = false;
            }
        }

        @OnClick(R.id.tv_eat)
        void goEat() {
            ReduceWeightActivity.start(adapter.context);
        }

        @OnClick(R.id.tv_drink)
        void goDrink() {
            DrinkRecordActivity.start(adapter.context);
        }

        @OnClick(R.id.tv_sleep)
        void goSleep() {
            SleepActivity.start(adapter.context);
        }
    }

    /**
     * Footer row shown while the list has no items; its bind sets nothing.
     */
    class HeaderBottom extends BaseViewHolder<String> {
        HeaderBottom(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(String data) {
        }
    }

    /**
     * Callback for taps on rows whose habitsType is 9.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }
}
