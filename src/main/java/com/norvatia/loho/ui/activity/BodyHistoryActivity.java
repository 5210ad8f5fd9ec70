/*
 * Lists body measurement history in a list with pull-to-refresh and paging, grouped by date, and
 * lets entries be deleted. initData registers for events, wires refresh, load-more and the
 * date-section decoration, and then asks the presenter for the first page. onSuccess creates the
 * adapter on first use and either replaces or appends items, depending on the refreshing flag. A
 * confirmed delete or a DeleteReportEvent clears the list and reloads it from the start.
 */
package com.norvatia.loho.ui.activity;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.BodyHistoryAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.utils.ToastHelper;
import com.norvatia.loho.event.DeleteReportEvent;
import com.norvatia.loho.presenter.BodyHistoryPresenter;
import com.norvatia.loho.ui.widget.DecorationCallback;
import com.norvatia.loho.ui.widget.TimeSectionDecoration;
import com.norvatia.net.bean.HealthInfo;
import com.norvatia.net.mvp.BodyHistoryContract;
import com.norvatia.net.params.BaseParams;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BodyHistoryActivity extends BasePresenterActivity implements BodyHistoryAdapter.OnDeleteListener, BodyHistoryContract.View {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    private BodyHistoryAdapter adapter;
    /**
     * Starts true so the first page replaces the list. Pull-to-refresh sets it again, and it is
     * cleared once a page is applied, so load-more pages append.
     */
    private boolean refreshing = true;

    @Override
    public BodyHistoryPresenter createPresenter() {
        return new BodyHistoryPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bodyhistory;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                ((BodyHistoryPresenter) presenter).refresh();
            }
        });
        // Load-more leaves refreshing untouched, so its pages are appended; 1 is passed as the
        // threshold for asking for more.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int i, int i1, int i2) {
                ((BodyHistoryPresenter) presenter).loadMore();

            }
        }, 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.addItemDecoration(new TimeSectionDecoration(this, new DecorationCallback() {
            @Override
            public long getGroupId(int position) {
                // A negative position has no item, so a fixed group 1 and an empty label are
                // returned instead of indexing the list.
                if (position < 0) {
                    return 1;
                }
                return ((HealthInfo.Info) adapter.getItems().get(position)).groupId;
            }

            @Override
            public String getGroupFirstLine(int position) {
                if (position < 0) {
                    return "";
                }
                return ((HealthInfo.Info) adapter.getItems().get(position)).date;
            }
        }));
        ((BodyHistoryPresenter) presenter).refresh();
    }

    @Override
    public void onSuccess(final HealthInfo healthInfo) {

        if (adapter == null) {
            adapter = new BodyHistoryAdapter(this);
            adapter.setDeleteListener(this);
            mRecycleView.setAdapter(adapter);
        }
        // Group ids are computed on the page before it is added, which the decoration's getGroupId
        // relies on.
        healthInfo.pageInfo.calculateGroupId();
        // For example, after a pull-to-refresh with 20 items shown, the flag is true, so the new
        // page replaces those 20 items; a later load-more page is appended.
        if (refreshing) {
            adapter.clearItems();
            refreshing = false;
        }
        adapter.addItems(healthInfo.pageInfo.list);
        mRecycleView.hideMoreProgress();
    }

    @Override
    public void onLoadError() {
        // The view field is null after unbinding, in which case a late error does nothing.
        if (mRecycleView != null) {
            mRecycleView.hideMoreProgress();
            mRecycleView.hideProgress();
        }
    }

    @Override
    public void onDeleteResult() {
        ToastHelper.show("删除成功");
        // Clearing first matters because refresh does not set refreshing; without it, onSuccess
        // would append the fresh first page after the old items.
        adapter.clearItems();
        ((BodyHistoryPresenter) presenter).refresh();
    }

    @Override
    public void onDelete(final HealthInfo.Info info) {

        String message = "确定要删除本条数据吗?";
        // Source 1 always names the weight. Source 2 names the first non-null value among weight,
        // bust, waist and hip, in that order. Other sources, or source 2 with all four null, keep
        // the generic prompt. For example, source 2 with only bodyWaist set shows the waist value
        // in cm.
        if (info.dataFrom == 1) {
            message = String.format(getString(R.string.dialog_delete_body_date), "体重", info.bodyWeight, "kg");
        }
        if (info.dataFrom == 2) {
            if (info.bodyWeight != null) {
                message = String.format(getString(R.string.dialog_delete_body_date), "体重", info.bodyWeight, "kg");
            } else if (info.bodyBust != null) {
                message = String.format(getString(R.string.dialog_delete_body_date), "胸围", info.bodyBust, "cm");
            } else if (info.bodyWaist != null) {
                message = String.format(getString(R.string.dialog_delete_body_date), "腰围", info.bodyWaist, "cm");
            } else if (info.bodyHipline != null) {
                message = String.format(getString(R.string.dialog_delete_body_date), "臀围", info.bodyHipline, "cm");
            }

        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton(R.string.loho_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.loho_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion is keyed by record date and data source; onDeleteResult then
                        // clears and reloads the list.
                        dialog.dismiss();
                        ((BodyHistoryPresenter) presenter).delBodyInfo(info.recordDate, info.dataFrom, new BaseParams());
                    }
                })
                .create().show();
    }

    @Subscribe
    public void onEvent(DeleteReportEvent event) {
        // Handles a DeleteReportEvent from the bus with the same clear-then-refresh as
        // onDeleteResult.
        adapter.clearItems();
        ((BodyHistoryPresenter) presenter).refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
