/*
 * Section for category 2. It shows four detail pages, one for each of tabs 0 to 3, each created
 * with this section's category and titled from the element titles array. The factory stores the
 * category and the opening tab for BaseDataFragment.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.os.Bundle;

import butterknife.BindArray;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;

import java.util.ArrayList;

/**
 * 首页——数据板块——元素数据板块
 */

public class ElementDataFragment extends BaseDataFragment {

    public static ElementDataFragment newInstance(int dataIndex, int tabIndex) {
        ElementDataFragment fragment = new ElementDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", dataIndex);
        bundle.putInt("type", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs at least four entries, one per page; the detail page also indexes it by tab.
     */
    @BindArray(R.array.kdx_data_element_titles) String[] mTitles;

    @Override protected String[] getTitles() {
        return mTitles;
    }

    @Override protected ArrayList<BaseViewPagerFragment> createFragments() {
        ArrayList<BaseViewPagerFragment> fragments = new ArrayList<>();
        fragments.add(ElementDetailFragment.newInstance(getItemType(), TAB_0));
        fragments.add(ElementDetailFragment.newInstance(getItemType(), TAB_1));
        fragments.add(ElementDetailFragment.newInstance(getItemType(), TAB_2));
        fragments.add(ElementDetailFragment.newInstance(getItemType(), TAB_3));
        return fragments;
    }

    @Override protected int getItemType() {
        // Category 2 has no case in getMeasureName and fails isAddable. So these pages pass false
        // and an empty name to the chart's add option, and the input unit would be centimetres.
        return 2;
    }
}
