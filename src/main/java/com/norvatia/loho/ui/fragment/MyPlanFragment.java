/*
 * Shows the user's plans filtered by a completion status taken from the "index" argument, through
 * MyPlanPresenter. The first page is loaded on start, on pull-to-refresh and on each
 * RefreshPlanEvent, and later pages are appended as the list nears its end. onSuccess replaces the
 * list, while onGetMore appends to it. The fragment registers with EventBus in initViews and
 * unregisters in onDestroyView.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.MyPlanListAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.event.RefreshPlanEvent;
import com.norvatia.loho.presenter.MyPlanPresenter;
import com.norvatia.net.bean.PlansList;
import com.norvatia.net.mvp.MyPlanContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPlanFragment extends BasePresenterFragment implements MyPlanContract.View {

    /**
     * STATE_ONGOING matches the default of 1 that initData uses when no tab is given.
     */
    public static final int STATE_ONGOING = 1;
    public static final int STATE_FINISHED = 2;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;
    MyPlanListAdapter listAdapter;
    private int completionStatus;

    public MyPlanFragment() {
    }
    /**
     * The tab is stored under "index". StateType declares no members, so any int is accepted.
     */
    public static MyPlanFragment newInstance(@StateType int tab){
        MyPlanFragment fragment = new MyPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",tab);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public BasePresenter createPresenter() {
        return createMyPlanPresenter();
    }

    public MyPlanPresenter createMyPlanPresenter() {
        return new MyPlanPresenter(this);
    }

    @Override
    protected void initData() {
        // Defaults to 1, the ongoing state, when the argument is absent. This value is also passed
        // to the adapter and returned by getCompletionStatus.
        completionStatus = getArguments().getInt("index",1);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MyPlanPresenter) presenter).getMyPlans();
            }
        });
        // A threshold of 1 asks for more once the list is within one item of its end.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int currentItemsCount, int maxItemsBeforeMoreLoads, int maxLastVisiblePosition) {
                ((MyPlanPresenter) presenter).getMore();
            }
        }, 1);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void loadData() {
        ((MyPlanPresenter) presenter).getMyPlans();
    }

    @Override
    public void onSuccess(PlansList plans) {
        // The first page builds the adapter with the completion status. Later first-page results
        // clear the old rows before the new ones are added.
        if(listAdapter == null){
            listAdapter = new MyPlanListAdapter(getActivity(),completionStatus);
            mRecycleView.setAdapter(listAdapter);
        }else{
            listAdapter.clearItems();
        }
        listAdapter.addItems(plans.plans.list);
        // Both indicators are stopped because this result can follow either a pull-to-refresh or a
        // load-more.
        mRecycleView.hideMoreProgress();
        mRecycleView.setRefreshing(false);
    }

    @Override
    public void onGetMore(PlansList plans) {
        // This assumes onSuccess has already created listAdapter. The page is appended to the rows
        // already shown.
        listAdapter.addItems(plans.plans.list);
        mRecycleView.hideMoreProgress();
        mRecycleView.setRefreshing(false);
    }

    @Override
    public int getCompletionStatus() {
        return completionStatus;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_plan;
    }


    @Subscribe
    public void onEvent(RefreshPlanEvent event){
        // The rows are cleared and redrawn at once, so stale plans disappear while the reload is
        // in flight. The adapter is null if no first page has arrived yet.
        if (listAdapter != null) {
            listAdapter.clearItems();
            listAdapter.notifyDataSetChanged();
        }
        ((MyPlanPresenter) presenter).getMyPlans();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public @interface StateType{

    }
}
