/*
 * Screen that shows four data fragments in a view pager with linked tabs, opening on a chosen
 * page. launch packs the page index and data type into the intent, handleIntent reads them back,
 * and initData builds the fragments, adapter, tab listener and starting page in that order. Every
 * fragment gets the same index and type, and tab titles come from a string array resource.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import butterknife.BindArray;
import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BasePresenterActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.ui.fragment.dataPart.BasicDataFragment;
import com.norvatia.loho.ui.fragment.dataPart.ElementDataFragment;
import com.norvatia.loho.ui.fragment.dataPart.ShapeAnalyzeFragment;
import com.norvatia.loho.ui.fragment.dataPart.SuggestDataFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;

import java.util.ArrayList;

/**
 * 数据详情
 */
public class DataDetailActivity extends BasePresenterActivity {
    /**
     * The extra keys "index" and "type" must match the keys read in handleIntent.
     */
    public static void launch(Context context, int index, int dataType) {
        Intent intent = new Intent(context, DataDetailActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("type", dataType);
        context.startActivity(intent);
    }
    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindArray(R.array.kdx_data_titles)
    String[] mTitles;
    private int pageIndex;
    private int dataType;
    private ArrayList<BaseViewPagerFragment> fragments;
    @Override
    protected void handleIntent(Intent intent) {
        // Missing extras fall back to 0, so the pager opens on the first page.
        pageIndex = intent.getIntExtra("index", 0);
        dataType = intent.getIntExtra("type", 0);
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Must run before the next line, which reads fragments.size().
        initFragments();
        // With four fragments the limit is 3, so every page stays in memory and switching tabs
        // does not recreate a fragment.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mTitles, fragments);

        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The activity title follows the selected page, so mTitles needs at least as many
                // entries as there are fragments or this index overflows.
                setTitle(mTitles[position]);
            }
        });
        mViewPager.setScrollable(false);

        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager so the tabs follow the jump; for example index 2 opens
        // ElementDataFragment directly, without the slide animation.
        mViewPager.setCurrentItem(pageIndex,false);
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The order of these adds is the page order, and it lines up with the titles in mTitles.
        fragments.add(BasicDataFragment.newInstance(pageIndex,dataType));
        fragments.add(ShapeAnalyzeFragment.newInstance(pageIndex,dataType));
        fragments.add(ElementDataFragment.newInstance(pageIndex,dataType));
        fragments.add(SuggestDataFragment.newInstance(pageIndex,dataType));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_data_detail;
    }
}
