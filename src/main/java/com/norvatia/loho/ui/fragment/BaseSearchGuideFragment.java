/*
 * Provides an abstract fragment that shows one SuperRecyclerView from
 * R.layout.include_recycler_view, with each subclass supplying the layout manager and the adapter.
 * initViews reads the "type" and "data" arguments into protected fields and then wires the
 * recycler. onViewCreated ends by calling loadData, which is empty here so that subclasses can
 * start fetching there.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.presenter.SearchPresenter;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public abstract class BaseSearchGuideFragment extends BasePresenterFragment<SearchPresenter> {


    /**
     * The view behind this field is looked up in BaseSearchGuideFragment_ViewBinding and nulled
     * again when it unbinds.
     */
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    protected BaseAbstractAdapter adapter;

    protected int dataIndex;

    protected int type;


    @Override
    protected int getLayoutResId() {
        return R.layout.include_recycler_view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so that an overriding loadData in a subclass sees the
        // bound view.
        loadData();
    }

    @Override
    protected void initViews() {
        // Needs arguments to have been set: if getArguments() returns null, this line throws a
        // NullPointerException. A missing "type" key gives 1, and a missing "data" key gives 0.
        type = getArguments().getInt("type", 1);
        dataIndex = getArguments().getInt("data", 0);
        // The layout manager is set before the adapter, so the recycler has a layout ready when
        // the adapter is attached.
        mRecycleView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public abstract BaseAbstractAdapter createAdapter();


}
