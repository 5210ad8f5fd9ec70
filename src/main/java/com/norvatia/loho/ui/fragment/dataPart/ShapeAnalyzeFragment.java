/*
 * Shows the body-shape section as three ShapeDetailFragment pages whose titles come from the
 * kdx_data_body_titles string array. The base class asks for getTitles, getItemType and
 * createFragments. Each page gets item type 1 as its first argument and its position 0, 1 or 2 as
 * its second.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;

import butterknife.BindArray;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;

import java.util.ArrayList;

/**
 * 体型分析
 */
public class ShapeAnalyzeFragment extends BaseDataFragment {

    @BindArray(R.array.kdx_data_body_titles)
    String[] mTitles;

    /**
     * The first argument is stored under "index" and the second under "type". createFragments
     * passes the item type first and the page position second.
     */
    public static ShapeAnalyzeFragment newInstance(int index, int type) {

        ShapeAnalyzeFragment fragment = new ShapeAnalyzeFragment();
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
        return 1;
    }

    @Override
    protected ArrayList<BaseViewPagerFragment> createFragments() {

        ArrayList<BaseViewPagerFragment> fragments = new ArrayList<>();

        fragments.add(ShapeDetailFragment.newInstance(getItemType(), 0));
        fragments.add(ShapeDetailFragment.newInstance(getItemType(), 1));
        fragments.add(ShapeDetailFragment.newInstance(getItemType(), 2));

        return fragments;
    }

}
