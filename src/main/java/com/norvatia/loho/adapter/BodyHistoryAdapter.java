/*
 * Fills a swipeable list with body-condition history records, one HealthInfo.Info per row. Each
 * row gets a swipe menu holding a single red delete item on its right side. Choosing that item
 * closes the menu and hands the record to the registered OnDeleteListener, which does the actual
 * removal. Each BodyHistoryHolder shows the record's date, weekday, time, source icon and up to
 * two measurements. Tapping a row opens the mirror or manual report for the record's timestamp,
 * using the context of the adapter the holder was built with.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.norvatia.loho.baselibrary.utils.DateHelper;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.loho.ui.activity.ReportOfManualActivity;
import com.norvatia.loho.ui.activity.ReportOfMirrorActivity;
import com.norvatia.loho.ui.widget.swipe.Closeable;
import com.norvatia.loho.ui.widget.swipe.OnSwipeMenuItemClickListener;
import com.norvatia.loho.ui.widget.swipe.SwipeMenu;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuCreator;
import com.norvatia.loho.ui.widget.swipe.SwipeMenuItem;
import com.norvatia.net.bean.HealthInfo;

import java.util.Date;

/**
 * 体况历史记录
 */

public class BodyHistoryAdapter extends BaseSwipeAdapter<HealthInfo.Info> {

    /**
     * This listener is optional. While it is null, tapping delete only closes the menu.
     */
    public OnDeleteListener deleteListener;

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public BodyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the list attaches the row itself.
        return inflater.inflate(R.layout.item_body_history, parent, false);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        // Passing the adapter lets the holder start activities with the adapter's context.
        return new BodyHistoryHolder(view, this);
    }

    @Override
    protected SwipeMenuCreator createMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = context.getResources().getDimensionPixelSize(R.dimen.kdx_view_swipe_width);
                rightMenu.addMenuItem(new SwipeMenuItem(context)
                        .setBackgroundDrawable(R.drawable.selector_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
    }

    @Override
    protected OnSwipeMenuItemClickListener createMenuItemClickListener() {
        return new OnSwipeMenuItemClickListener() {
            @Override
            public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
                // The menu is closed before any notification, so it shuts whether or not a delete
                // is reported.
                closeable.smoothCloseMenu();
                // -1: the right-hand menu
                if (direction == -1 && menuPosition == 0 && deleteListener != null) {
                    // The record is looked up in items by adapterPosition at click time. This
                    // adapter does not take it out of items itself.
                    deleteListener.onDelete(items.get(adapterPosition));
                }
            }
        };
    }

    /**
     * Holds one history row. info is the record last passed to bindData, and it is what a tap acts
     * on.
     */
    static class BodyHistoryHolder extends BaseViewHolder<HealthInfo.Info> {
        @BindView(R.id.tv_date)
        TextView mTvDate;
        @BindView(R.id.tv_week)
        TextView mTvWeek;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_data_from)
        ImageView mIvDataFrom;
        @BindView(R.id.tv_des1)
        TextView mTvDes1;
        @BindView(R.id.tv_num1)
        TextView mTvNum1;
        @BindView(R.id.tv_unit1)
        TextView mTvUnit1;
        @BindView(R.id.tv_des2)
        TextView mTvDes2;
        @BindView(R.id.tv_num2)
        TextView mTvNum2;
        @BindView(R.id.tv_unit2)
        TextView mTvUnit2;
        @BindView(R.id.ll_root)
        LinearLayout mLlRoot;
        BodyHistoryAdapter adapter;
        private HealthInfo.Info info;

        BodyHistoryHolder(View view, BodyHistoryAdapter adapter) {
            super(view);
            this.adapter = adapter;
        }

        @OnClick(R.id.ll_root)
        void chooseItem() {
            // A dataFrom of 1 opens the mirror report. Every other value, including 2, opens the
            // manual report. Both screens receive recordDate.
            if (info.dataFrom == 1) {
                ReportOfMirrorActivity.start(adapter.context, info.recordDate);
            }else {
                ReportOfManualActivity.start(adapter.context, info.recordDate);
            }
        }

        @Override
        public void bindData(HealthInfo.Info info) {
            this.info = info;
            // recordDate is a millisecond timestamp, the same value passed to new Date below. It
            // is formatted as month and day, then as 24-hour HH:mm, then as a weekday.
            this.mTvDate.setText(DateHelper.formatDate(info.recordDate, "M月dd日"));
            this.mTvTime.setText(DateHelper.formatDate(info.recordDate, "HH:mm"));
            this.mTvWeek.setText(DateHelper.getWeek(new Date(info.recordDate)));
            // Source 1 shows weight in kg in the first slot and body-fat rate in % in the second.
            if (info.dataFrom == 1) {
                ImageDisplayHelper.displayResource(R.mipmap.ic_test_mirror, R.mipmap.ic_test_mirror, this.mIvDataFrom);
                mTvDes1.setText("体重");
                mTvNum1.setText(info.bodyWeight);
                mTvUnit1.setText("kg");
                mTvDes2.setText("体脂率");
                mTvNum2.setText(info.bodyFatRate);
                mTvUnit2.setText("%");
            }
            // Source 2 fills the two slots with the first two non-null values in the fixed order
            // weight, bust, waist, hip, and drops any further values. An unused second slot is
            // blanked so a recycled row keeps no old text. For example, weight null, bust null,
            // waist "70" and hip "95" shows waist 70 cm, then hip 95 cm.
            if (info.dataFrom == 2) {
                ImageDisplayHelper.displayResource(R.mipmap.ic_test_manual, R.mipmap.ic_test_manual, this.mIvDataFrom);
                if (info.bodyWeight != null) {
                    mTvDes1.setText("体重");
                    mTvNum1.setText(info.bodyWeight);
                    mTvUnit1.setText("kg");
                    if (info.bodyBust != null) {
                        mTvDes2.setText("胸围");
                        mTvNum2.setText(info.bodyBust);
                        mTvUnit2.setText("cm");
                    } else if (info.bodyWaist != null) {
                        mTvDes2.setText("腰围");
                        mTvNum2.setText(info.bodyWaist);
                        mTvUnit2.setText("cm");
                    } else if (info.bodyHipline != null) {
                        mTvDes2.setText("臀围");
                        mTvNum2.setText(info.bodyHipline);
                        mTvUnit2.setText("cm");
                    } else {
                        mTvDes2.setText("");
                        mTvNum2.setText("");
                        mTvUnit2.setText("");
                    }
                } else if (info.bodyBust != null) {
                    mTvDes1.setText("胸围");
                    mTvNum1.setText(info.bodyBust);
                    mTvUnit1.setText("cm");
                    if (info.bodyWaist != null) {
                        mTvDes2.setText("腰围");
                        mTvNum2.setText(info.bodyWaist);
                        mTvUnit2.setText("cm");
                    } else if (info.bodyHipline != null) {
                        mTvDes2.setText("臀围");
                        mTvNum2.setText(info.bodyHipline);
                        mTvUnit2.setText("cm");
                    } else {
                        mTvDes2.setText("");
                        mTvNum2.setText("");
                        mTvUnit2.setText("");
                    }
                } else if (info.bodyWaist != null) {
                    mTvDes1.setText("腰围");
                    mTvNum1.setText(info.bodyWaist);
                    mTvUnit1.setText("cm");
                    if (info.bodyHipline != null) {
                        mTvDes2.setText("臀围");
                        mTvNum2.setText(info.bodyHipline);
                        mTvUnit2.setText("cm");
                    } else {
                        mTvDes2.setText("");
                        mTvNum2.setText("");
                        mTvUnit2.setText("");
                    }
                } else {
                    // This branch is reached only when weight, bust and waist are all null, so hip
                    // takes the first slot whatever its value.
                    mTvDes1.setText("臀围");
                    mTvNum1.setText(info.bodyHipline);
                    mTvUnit1.setText("cm");
                    mTvDes2.setText("");
                    mTvNum2.setText("");
                    mTvUnit2.setText("");
                }
            }
        }
    }

    /**
     * Implemented by the list's owner to receive the record whose delete item was chosen.
     */
    public interface OnDeleteListener {
        void onDelete(HealthInfo.Info info);
    }
}
