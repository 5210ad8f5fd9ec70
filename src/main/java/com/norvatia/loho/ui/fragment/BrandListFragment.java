/*
 * Shows brands in a vertical list with sticky section headers and a letter side bar for jumping.
 * loadData fills the adapter from the "data" argument. It also builds letterPositions, which maps
 * each index letter to the first adapter position that has it, along with the letter array shown
 * on the bar. The touch listener set in initViews reads that map to scroll the list.
 */
package com.norvatia.loho.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.adapter.BrandListAdapter;
import com.norvatia.loho.baselibrary.adapter.BaseAbstractAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterFragment;
import com.norvatia.loho.baselibrary.base.mvp.BasePresenter;
import com.norvatia.loho.presenter.SearchPresenter;
import com.norvatia.loho.ui.widget.SideBar;
import com.norvatia.net.bean.SearchFood;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.HashMap;

public class BrandListFragment extends BaseSearchGuideFragment {
    @BindView(R.id.tv_tips_letter)
    TextView mTvTipsLetter;
    @BindView(R.id.sidebar)
    SideBar mSidebar;

    /**
     * Keys are brand first letters as given, with non-letters folded to "#"; values are adapter
     * positions. The map is rebuilt on each loadData.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();

    @Override
    public BasePresenter createPresenter() {
        return getSearchPresenter();
    }

    public SearchPresenter getSearchPresenter() {
        return null;
    }

    public static BrandListFragment newInstance(@SearchItemFragment.ItemType int type, String data) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("data", data);
        BrandListFragment fragment = new BrandListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments as the grid variant, but declared to return BasePresenterFragment rather than
     * BrandListFragment.
     */
    public static BasePresenterFragment newInstance(ArrayList<SearchFood.Brand> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", list);
        BrandListFragment fragment = new BrandListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public BaseAbstractAdapter createAdapter() {
        return new BrandListAdapter(getActivity());
    }

    @Override
    protected int getLayoutResId() {
        // A layout of its own supplies the side bar and tip-letter views bound above.
        return R.layout.fragment_brand_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The bar shows the letter being touched in mTvTipsLetter.
        mSidebar.setTextView(mTvTipsLetter);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A letter with no entry in the map does nothing, so touching it leaves the list
                // where it is.
                if (letterPositions.containsKey(s)) {
                    int position = letterPositions.get(s);
                    mRecycleView.getRecyclerView().scrollToPosition(position);
                }
            }
        });
        // The cast relies on createAdapter having returned a BrandListAdapter; the decoration uses
        // that adapter as its header source.
        StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration((BrandListAdapter) adapter);
        mRecycleView.addItemDecoration(headersDecoration);
    }

    @Override
    protected void loadData() {
        ArrayList<SearchFood.Brand> foodList = getArguments().getParcelableArrayList("data");
        // A missing argument is treated as an empty list, which gives an empty adapter and an
        // empty side bar.
        if (foodList == null) {
            foodList = new ArrayList<SearchFood.Brand>();
        }
        // Cleared so that positions from an earlier load cannot point into the new list.
        letterPositions.clear();
        adapter.addItems(foodList);
        ArrayList<String> letterList = new ArrayList<String>();
        for (int i = 0; i < foodList.size(); i++) {
            String firstLetter = foodList.get(i).brandFirstLetter;
            // Example: first letters "B", "B", "3", "A" give the map B→0, #→2, A→3 and the bar
            // order B, #, A.
            if (isNonLetter(firstLetter)) {
                firstLetter = "#";
            }
            // Only the first brand for each letter is recorded, at its own position. The bar lists
            // letters in the order they first appear.
            if (!letterPositions.containsKey(firstLetter)) {
                letterPositions.put(firstLetter, i);
                letterList.add(firstLetter);
            }
        }
        // Letters stay in order of first appearance and are not sorted, so the bar is alphabetical
        // only if the brand list already is.
        mSidebar.setLetters(letterList.toArray(new String[letterList.size()]));

    }

    /**
     * Expects a non-empty string and checks only its first character. Only ASCII A–Z and a–z count
     * as letters; digits, symbols and non-Latin characters map to "#". Case is kept, so "a" and
     * "A" become separate keys.
     */
    private boolean isNonLetter(String letter) {
        char first = letter.charAt(0);
        if (first >= 'A' && first <= 'Z' || first >= 'a' && first <= 'z') {
            return false;
        } else {
            return true;
        }
    }

}
