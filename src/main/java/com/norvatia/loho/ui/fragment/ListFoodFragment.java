/*
 * Shows a paged food list fetched by SearchPresenter. The item type and data index come from
 * fragment arguments. onSearchResult replaces the rows after a first load or refresh, and
 * onSearchMoreResult appends the next page when the list nears its end. createSearchPresenter
 * reads the type field, so it relies on initData having set it first.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.ListFoodAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.presenter.SearchPresenter;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.mvp.SearchContract;
import com.malinskiy.superrecyclerview.OnMoreListener;

public class ListFoodFragment extends BaseSearchGuideFragment implements SearchContract.View {


    /**
     * The type and index are stored under "type" and "data", the keys initData reads.
     */
    public static ListFoodFragment newInstance(@SearchItemFragment.ItemType int type, int dataIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("data", dataIndex);
        ListFoodFragment fragment = new ListFoodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The food is stored as a Parcelable under "data" and no "type" is set, so initData falls back
     * to type 1.
     */
    public static ListFoodFragment newInstanceFromFood(SearchFood.Food searchFood) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", searchFood);
        ListFoodFragment fragment = new ListFoodFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Every fetch, including pull-to-refresh, requests the same dataIndex. Later pages come
        // from getMoreList.
        presenter.getList(dataIndex);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public BaseAbstractAdapter createAdapter() {
        return new ListFoodAdapter(getActivity());
    }

    @Override
    public BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    public SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this, type);
    }

    @Override
    protected void initData(){
        // Both values default to 1 when the argument is missing.
        type = getArguments().getInt("type", 1);
        dataIndex = getArguments().getInt("data", 1);
    }

    @Override
    protected void initViews() {
        mRecycleView.setLayoutManager(createLayoutManager());
        mRecycleView.setRefreshingColorResources(R.color.holo_blue_light, R.color.holo_green_light,
            R.color.holo_orange_light, R.color.holo_red_light);
        mRecycleView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((SearchPresenter) presenter).getList(dataIndex);
            }
        });
        // With a threshold of 1, the next page is requested when the list is scrolled to within
        // one item of its end.
        mRecycleView.setupMoreListener(new OnMoreListener() {
            @Override
            public void onMoreAsked(int currentItemsCount, int maxItemsBeforeMoreLoads, int maxLastVisiblePosition) {
                ((SearchPresenter) presenter).getMoreList();
            }
        }, 1);
    }

    @Override
    public void onSearchResult(SearchFood searchFood) {
        // The adapter is created lazily on the first result and reused after that.
        if (adapter == null) {
            adapter = createAdapter();
            mRecycleView.setAdapter(adapter);
        }
        mRecycleView.hideProgress();
        // A fresh search result replaces all rows rather than appending, so a refresh does not
        // duplicate entries.
        adapter.clearItems();
        adapter.addItems(searchFood.searchFood.list);
    }

    @Override
    public void onSearchMoreResult(SearchFood searchFood) {
        // This assumes onSearchResult has already created the adapter. The page is appended after
        // the existing rows.
        mRecycleView.hideMoreProgress();
        adapter.addItems(searchFood.searchFood.list);
    }
}
