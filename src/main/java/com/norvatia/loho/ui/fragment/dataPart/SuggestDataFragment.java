/*
 * Shows the health-plan section as a single SuggestDetailFragment page, with item type 3 and
 * position 0, and titles from kdx_data_suggest_titles. initViews lets the base class run first and
 * then hides the tab strip, since with one page there is nothing for tabs to switch between.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;

import butterknife.BindArray;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.utils.ViewHelper;

import java.util.ArrayList;

/**
 * 健康方案
 */
public class SuggestDataFragment extends BaseDataFragment {

    /**
     * Filled by the matching binding class and returned as is by getTitles.
     */
    @BindArray(R.array.kdx_data_suggest_titles)
    String[] mTitles;

    public static SuggestDataFragment newInstance(int index, int type) {

        SuggestDataFragment fragment = new SuggestDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected String[] getTitles() {
        return mTitles;
    }

    @Override
    protected int getItemType() {
        return 3;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Called after super.initViews, so this hide is applied after whatever the base does to
        // mTabLayout.
        ViewHelper.setHidden(mTabLayout, true);
    }

    @Override
    protected ArrayList<BaseViewPagerFragment> createFragments() {

        ArrayList<BaseViewPagerFragment> fragments = new ArrayList<>();

        fragments.add(SuggestDetailFragment.newInstance(getItemType(), 0));

        return fragments;
    }

}
