/*
 * Shows a schedule as a timeline list built from two parts. setDataLists records the first part's
 * size and appends both lists in order. Each HealthHolder compares its layout position with that
 * size to pick a dash line draw type and a grey or normal style. Tapping a row opens a screen
 * chosen by the entry's habitsType, and the four meal types first save a meal type preference.
 * Holders read the adapter's sizes directly through mAdapter, so setDataLists must run before rows
 * are bound.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.baselibrary.utils.SharedPreferencesHelper;
import com.norvatia.loho.baselibrary.utils.StringHelper;
import com.norvatia.loho.baselibrary.utils.ViewHelper;
import com.norvatia.loho.ui.activity.DrinkActivity;
import com.norvatia.loho.ui.activity.EatDetailActivity;
import com.norvatia.loho.ui.activity.SleepActivity;
import com.norvatia.loho.ui.activity.WebDetailActivity;
import com.norvatia.loho.ui.widget.CircleImageView;
import com.norvatia.loho.ui.widget.DashView;
import com.norvatia.net.bean.Schedule;

import java.util.ArrayList;

/**
 * 健康日程列表
 * 内部调用 WebDetailActivity / DrinkActivity / SleepActivity / EatDetailActivity
 */

public class HealthAdapter
    extends BaseAbstractAdapter<Schedule.Data> {

    private int mSecondSize;
    /**
     * Count of entries in the first part; holders compare their position with it to tell the two
     * parts apart.
     */
    private int mFirstSize;

    public HealthAdapter(Context context) {
        super(context);
    }

    /**
     * Static holder that reaches adapter state and context only through mAdapter rather than an
     * outer instance.
     */
    public static class HealthHolder
        extends BaseViewHolder<Schedule.Data> {

        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_pic)
        CircleImageView mIvPic;
        @BindView(R.id.tv_detail)
        TextView mTvDetail;
        @BindView(R.id.dash_view)
        DashView mDashView;
        @BindView(R.id.tv_master_plan)
        TextView mTvMasterPlan;
        @BindView(R.id.tv_detail2)
        TextView mTvDetail2;

        @BindColor(R.color.theme_primary_text)
        int mPrimary;
        @BindColor(R.color.theme_gray_text)
        int mSecond;
        @BindColor(R.color.theme_colorAccent)
        int mColorAccent;

        /**
         * The entry last passed to bindData; it stays null until the first bind, which onItemClick
         * checks before acting.
         */
        private Schedule.Data mData;

        HealthAdapter mAdapter;

        public HealthHolder(View itemView, HealthAdapter adapter) {
            super(itemView);
            mAdapter = adapter;
        }

        @Override
        public void bindData(Schedule.Data item) {
            mData = item;
            // Style is applied after mData is set, because applyPlanStyle reads mData to decide
            // whether the key-task label shows.
            updateForPosition(getLayoutPosition());
            mTvTime.setText(item.getHabitTime());
            ImageDisplayHelper.displayImage(item.habitsCover, R.drawable.ic_eat, mIvPic);
            mTvDetail.setText(item.getHabitsDescribe());
            StringHelper.setText(item.getHabitsDetail(), mTvDetail2);
            // Entries of type 8 hide the second detail line right after it is filled; the same
            // type opens a web detail page on tap.
            if (item.habitsType == 8) {
                ViewHelper.setGone(mTvDetail2, true);
            }
        }

        // 根据位置选择虚线的绘制方式及样式
        private void updateForPosition(int position) {
            // Example with mFirstSize 3: position 0 gets type 5 grey, positions 1 and 2 get type 4
            // grey, position 3 gets type 8 normal, and 4 onward get type 2 normal. With mFirstSize
            // 0, position 0 gets type 1 and every later row gets type 2, all normal.
            if (position == 0 && mAdapter.mFirstSize <= 0) {
                mDashView.setDrawType(1);
                applyStyle(false);
            } else if (position == 0) {
                mDashView.setDrawType(5);
                applyStyle(true);
            } else if (position < mAdapter.mFirstSize) {
                mDashView.setDrawType(4);
                applyStyle(true);
            } else if (position == mAdapter.mFirstSize) {
                mDashView.setDrawType(8);
                applyStyle(false);
            } else {
                mDashView.setDrawType(2);
                applyStyle(false);
            }
        }

        /**
         * true gives a 20sp grey time and a grey circle behind the picture; false gives a 24sp
         * primary color time and a white circle.
         */
        private void applyStyle(boolean hasDone) {
            if (hasDone) {
                mTvTime.setTextSize(20);
                mTvTime.setTextColor(mSecond);
                mIvPic.setBackgroundResource(R.drawable.circle_grey);
            } else {
                mTvTime.setTextSize(24);
                mTvTime.setTextColor(mPrimary);
                mIvPic.setBackgroundResource(R.drawable.circle_white);
            }
            applyPlanStyle(hasDone);
        }

        private void applyPlanStyle(boolean hasDone) {
            // The key-task label shows only for key tasks, grey in first-part rows and in the
            // accent color otherwise.
            mTvMasterPlan.setTextColor(hasDone ? mSecond : mColorAccent);
            ViewHelper.setGone(mTvMasterPlan, !mData.isKeyTask());
        }

        @OnClick(R.id.ll_root)
        void onItemClick() {
            if (mData == null) return;

            // Types 1 to 4 all open the same eat detail screen and differ only in the mealType
            // integer saved to shared preferences before the start call; type 5 and any other
            // unlisted value do nothing.
            switch (mData.habitsType) {
                case 1:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 1);
                    EatDetailActivity.start(mAdapter.context);
                    break;
                case 2:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 2);
                    EatDetailActivity.start(mAdapter.context);
                    break;
                case 3:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 3);
                    EatDetailActivity.start(mAdapter.context);
                    break;
                case 4:
                    SharedPreferencesHelper.getInstance().putInt("mealType", 4);
                    EatDetailActivity.start(mAdapter.context);
                    break;
                case 6:
                    SleepActivity.start(mAdapter.context);
                    break;
                case 7:
                    DrinkActivity.start(mAdapter.context);
                    break;
                case 8:
                    WebDetailActivity.startWithId(mAdapter.context, mData.getHabitsDescribe(), mData.habitsDetail, mData.isCompleted());
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes this adapter so each holder can read the part sizes and the context used to start
        // screens.
        return new HealthHolder(inflater.inflate(R.layout.item_health, parent, false), this);
    }

    /**
     * 设置数据源
     *
     * @param firstLists  前半部分数据源
     * @param secondLists 后半部分数据源
     */
    public void setDataLists(ArrayList<Schedule.Data> firstLists, ArrayList<Schedule.Data> secondLists) {
        // The sizes are recorded before the two addItems calls append the lists. The first part
        // then occupies positions 0 to firstSize-1, and the second part follows it.
        mSecondSize = secondLists.size();
        mFirstSize = firstLists.size();
        addItems(firstLists);
        addItems(secondLists);
    }
}
