/*
 * Shows a search page made of a title list and a content area below it. loadData asks the
 * SearchPresenter for list 0, and each result arrives in onSearchResult. That method fills the
 * titles from the first result only and swaps the child fragment in fl_contain for one built from
 * the result. Tapping a title records its position and requests that list, and the position then
 * decides which child fragment createFragment builds.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.TitleListAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.presenter.SearchPresenter;
import com.norvatia.net.bean.SearchFood;
import com.norvatia.net.mvp.SearchContract;

import java.util.ArrayList;
import java.util.Random;

public class SearchItemFragment extends BasePresenterFragment implements SearchContract.View {
    public static final int TYPE_FOOD = 1;
    public static final int TYPE_BRAND = 2;
    public static final int TYPE_CATEGORY = 3;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fl_contain)
    FrameLayout mFlContain;
    private TitleListAdapter titleAdapter;
    private boolean titlesLoaded;
    /**
     * Defaults to TYPE_FOOD, but initData overwrites it with the argument, or with 0 when the
     * argument is absent.
     */
    private int searchType = TYPE_FOOD;
    /**
     * Tag of the child fragment currently shown, so the next result can find and remove it.
     */
    private String lastTag = "";
    private String newTag = "";
    private int selectedIndex = 0;

    @Override
    public BasePresenter createPresenter() {
        // Built from searchType as it is at this moment, so the presenter only gets the argument's
        // type if initData has already run.
        return newPresenter();
    }

    public static SearchItemFragment newInstance(@ItemType int searchType) {
        Bundle args = new Bundle();
        args.putInt("type", searchType);
        SearchItemFragment fragment = new SearchItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test;
    }

    public SearchPresenter newPresenter() {
        return new SearchPresenter(this, searchType);
    }

    @Override
    protected void initData() {
        searchType = getArguments().getInt("type", 0);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        titleAdapter = new TitleListAdapter(getActivity());
        titleAdapter.setOnItemClickListener(new TitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String title, int position) {
                selectedIndex = position;
                ((SearchPresenter) presenter).getList(position);
            }
        });
        mRecyclerView.setAdapter(titleAdapter);
    }

    private BasePresenterFragment createFragment(SearchFood result) {
        BasePresenterFragment searchFragment = null;
        // Example: TYPE_BRAND with title 0 gives BrandListFragment, and with title 2 gives
        // BrandGridFragment. TYPE_FOOD, TYPE_CATEGORY and any other value give ListFoodFragment
        // with the type and index.
        switch (searchType) {
            case TYPE_BRAND:
                if (selectedIndex == 0) {
                    searchFragment = BrandListFragment.newInstance(result.searchBrand);
                } else {
                    searchFragment = BrandGridFragment.newInstance(result.searchBrand);
                }
                break;
            default:
                searchFragment = ListFoodFragment.newInstance(searchType, selectedIndex);
                break;
        }
        return searchFragment;
    }


    @Override
    protected void loadData() {
        ((SearchPresenter) presenter).getList(0);
    }

    @Override
    public void onSearchResult(SearchFood result) {
        showTitles(result.foodType);
        // A fresh random tag each time identifies the new child fragment.
        newTag = new Random().nextInt() + "TAG";
        Fragment lastFragment = getChildFragmentManager().findFragmentByTag(lastTag);
        if (lastFragment != null) {
            // The old child is removed and the new one added in a single transaction, so the area
            // never holds both.
            getChildFragmentManager().beginTransaction().remove(lastFragment).add(R.id.fl_contain, createFragment(result), newTag).commit();
        } else {
            getChildFragmentManager().beginTransaction().add(R.id.fl_contain, createFragment(result), newTag).commit();
        }
        lastTag = newTag;
    }

    public void showTitles(ArrayList<SearchFood.TitleList> titles) {
        // Titles are taken from the first result only; later results change the content area but
        // not the list.
        if (!titlesLoaded) {
            titleAdapter.clearItems();
            titleAdapter.addItems(titles);
            titlesLoaded = true;
        }

    }

    @Override
    public void onSearchMoreResult(SearchFood result) {


    }

    /**
     * Marks newInstance's parameter; it declares no allowed values itself.
     */
    public @interface ItemType {

    }

}
