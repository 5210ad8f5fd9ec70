/*
 * Hosts a tab strip over a paging view whose pages the subclass supplies. initData reads the
 * "type" and "index" arguments. initViews then gets the pages from createFragments and the labels
 * from getTitles, links the adapter, the pager and the tab layout, and may jump to the tab named
 * in the arguments. Each subclass fixes its data category through getItemType.
 */
package com.norvatia.loho.ui.fragment.dataPart;

import android.support.design.widget.TabLayout;

import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 首页——数据板块
 */

public abstract class BaseDataFragment extends BaseViewPagerFragment {
    /**
     * Tab positions, passed to each detail page as its tab index; they match the order in which
     * createFragments adds pages.
     */
    protected static final int TAB_0 = 0; // 对应tab顺序
    protected static final int TAB_1 = 1;
    protected static final int TAB_2 = 2;
    protected static final int TAB_3 = 3;

    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) CustomViewPager mViewPager;

    protected int dataType; // 数据类型,对应tab位置
    protected int dataIndex; // 数据分类标识

    @Override protected void initData() {
        dataType = getArguments().getInt("type", 0);
        dataIndex = getArguments().getInt("index", 0);
    }

    @Override protected void initViews() {
        ArrayList<BaseViewPagerFragment> fragments = createFragments();
        // The limit is the page count minus one, so every page stays alive while tabs switch; with
        // three pages the limit is 2.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getChildFragmentManager(), getTitles(), fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
        // Only the section whose category equals the requested index opens on the requested tab.
        // For example, index 2 with type 3 moves the element section to its fourth page, while the
        // basic section (category 0) stays on its first page.
        if (dataIndex == getItemType()) { // 初始显示指定tab
            mViewPager.setCurrentItem(dataType, false);
        }
    }

    @Override protected void loadData() {
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_tab_viewpager;
    }

    protected abstract String[] getTitles();

    protected abstract ArrayList<BaseViewPagerFragment> createFragments();

    @ItemType protected abstract int getItemType();

    public @interface ItemType {
    }
}
