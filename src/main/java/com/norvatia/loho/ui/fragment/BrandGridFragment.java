/*
 * Shows a list of brands in a three-column grid, using the layout manager and adapter hooks of
 * BaseSearchGuideFragment. loadData fills the adapter from the fragment's "data" argument. The
 * list-based factory stores the parcelable brand list that loadData reads.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.norvatia.loho.adapter.BrandGridAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.presenter.SearchPresenter;
import com.norvatia.net.bean.SearchFood;

import java.util.ArrayList;

public class BrandGridFragment extends BaseSearchGuideFragment {

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever getSearchPresenter gives, which in this class is null.
        return getSearchPresenter();
    }

    public SearchPresenter getSearchPresenter() {
        return null;
    }

    public static BrandGridFragment newInstance(@SearchItemFragment.ItemType int type, String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", data);
        BrandGridFragment fragment = new BrandGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Brand items go into the Bundle as parcelables under "data", the key that loadData reads
     * back.
     */
    public static BrandGridFragment newInstance(ArrayList<SearchFood.Brand> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        BrandGridFragment fragment = new BrandGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The span count is 3, so seven brands would fill rows of 3, 3 and 1.
        return new GridLayoutManager(getActivity(), 3);
    }

    @Override
    public BaseAbstractAdapter createAdapter() {
        return new BrandGridAdapter(getActivity());
    }

    @Override
    protected void loadData() {
        ArrayList<SearchFood.Brand> foodList = getArguments().getParcelableArrayList("data");
        // Brands reach the adapter in the same order as in the argument list.
        adapter.addItems(foodList);
    }

}
