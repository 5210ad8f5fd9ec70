/*
 * Shows a paged list of plans for the query string passed in the "data" extra. Swipe-to-refresh
 * and load-more both send that same query to the presenter. onSuccess appends each page to the
 * adapter and clears the list first when the answer follows a refresh.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.PlanSelectAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.presenter.CusPlanListPresenter;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.mvp.CusPlanListContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class PlanListSelectActivity extends BasePresenterActivity implements CusPlanListContract.View {
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    /**
     * True before the first answer and after each swipe refresh, so that the next onSuccess
     * replaces the list instead of appending to it.
     */
    private boolean firstLoad = true;
    private PlanSelectAdapter adapter;
    /**
     * Read from the "data" extra. It is null when start was not used.
     */
    private String planQuery;

    @Override
    public IBasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 启动活动
     */
    public static void start(Context context, String query) {
        Intent intent = new Intent(context, PlanListSelectActivity.class);
        intent.putExtra("data", query);
        context.startActivity(intent);
    }

    public CusPlanListPresenter newPresenter() {
        return new CusPlanListPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    protected void handleIntent(Intent intent) {
        planQuery = intent.getStringExtra("data");
    }

    @Override
    protected void initData() {
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        // A refresh sets firstLoad before asking for data, so the old items are cleared only when
        // the new page arrives.
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                firstLoad = true;
                ((CusPlanListPresenter) presenter).refresh(planQuery);
            }
        });
        // The argument 1 is the number of remaining items at which SuperRecyclerView asks for
        // more. Loading more leaves firstLoad as it is, so pages accumulate.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                ((CusPlanListPresenter) presenter).loadMore(planQuery);
            }
        }, 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanSelectAdapter(this);
        mRecycleView.setAdapter(adapter);
        ((CusPlanListPresenter) presenter).refresh(planQuery);
    }

    @Override
    public void onSuccess(PlansList plansList) {
        if (firstLoad) {
            adapter.clearItems();
            firstLoad = false;
        }
        adapter.addItems(plansList.plans.list);
        mRecycleView.hideMoreProgress();
        mRecycleView.hideProgress();
    }

    @Override
    public void onLoadError() {
        // Skips hiding the spinners when mRecycleView is null, for example after unbind has
        // cleared it.
        if (mRecycleView != null) {
            mRecycleView.hideMoreProgress();
            mRecycleView.hideProgress();
        }
    }
}
