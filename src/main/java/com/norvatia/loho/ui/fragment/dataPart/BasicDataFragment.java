/*
 * Section for category 0. It shows three detail pages, one for each of tabs 0 to 2, labelled from
 * a string array resource. newInstance packs the category and the opening tab into the arguments
 * that BaseDataFragment reads.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;

import butterknife.BindArray;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;

import java.util.ArrayList;

/**
 * 首页——数据板块——基础数据板块
 */

public class BasicDataFragment extends BaseDataFragment {

    public static BasicDataFragment newInstance(int dataIndex, int tabIndex) {
        BasicDataFragment fragment = new BasicDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", dataIndex);
        bundle.putInt("type", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs at least three entries, one label per page.
     */
    @BindArray(R.array.kdx_data_basic_titles) String[] mTitles;

    @Override protected String[] getTitles() {
        return mTitles;
    }

    @Override protected ArrayList<BaseViewPagerFragment> createFragments() {
        ArrayList<BaseViewPagerFragment> fragments = new ArrayList<>();
        // Each page gets this section's category and its own tab position, and these values decide
        // what the page loads.
        fragments.add(BasicDetailFragment.newInstance(getItemType(), TAB_0));
        fragments.add(BasicDetailFragment.newInstance(getItemType(), TAB_1));
        fragments.add(BasicDetailFragment.newInstance(getItemType(), TAB_2));
        return fragments;
    }

    @Override protected int getItemType() {
        // Category 0 is also handed to every page, so entry is in kilograms and only tab 0 passes
        // isAddable.
        return 0;
    }
}
