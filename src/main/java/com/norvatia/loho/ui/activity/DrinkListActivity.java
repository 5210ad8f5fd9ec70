/*
 * Shows the drink history as a paged list: initData requests the first page, pull-to-refresh
 * reloads it, and scrolling near the end asks for more. The presenter answers every request
 * through onGetList. Its reflash flag decides whether the new rows replace the current ones or
 * extend them.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.DrinkListAdapter2;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.presenter.DrinkListPresenter2;
import com.norvatia.net.bean.DrinkListBean;
import com.norvatia.net.mvp.DrinkListContract;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class DrinkListActivity extends BasePresenterActivity<DrinkListPresenter2> implements DrinkListContract.View{

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    public static void start(Context context)
    {
        context.startActivity(new Intent(context, DrinkListActivity.class));
    }

    @Override
    public DrinkListPresenter2 createPresenter() {
        return new DrinkListPresenter2(this);
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_drink_list;
    }

    @Override
    protected void initData()
    {
        // The first load starts before the list is set up; onGetList attaches the adapter whenever
        // the result comes.
        presenter.getDrinkList();

        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh()
            {
                presenter.getDrinkList();
            }
        });
        // The threshold of 1 asks for more once the list is within one item of its end.
        mRecycleView.setupMoreListener(new OnMoreListener(){
            @Override
            public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos)
            {
                presenter.getMore();
            }
        },1);
    }
    /**
     * Created on the first result and reused for every page after that.
     */
    DrinkListAdapter2 adapter;

    @Override
    public void onGetList(DrinkListBean drinkListBean,boolean reflash)
    {
        if (adapter == null)
        {
            adapter = new DrinkListAdapter2(this);
            mRecycleView.setAdapter(adapter);
        }
        // Example: a pull-to-refresh result arrives with reflash true, so the old rows are
        // cleared; a load-more result is appended.
        if (reflash) {
            adapter.clearItems();
        }
        adapter.addItems(drinkListBean.drinkList.list);
        // Both indicators are stopped on every result, whichever request caused it.
        mRecycleView.setRefreshing(false);
        mRecycleView.hideMoreProgress();
    }

}
