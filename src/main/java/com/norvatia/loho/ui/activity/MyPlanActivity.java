/*
 * Shows two MyPlanFragment pages, created with arguments 1 and 2, in a view pager under a toolbar
 * and a tab strip, with titles from the kdx_my_plan_titles array. The screen has no presenter, so
 * createPresenter returns null. initData sets up the toolbar, builds the fragments, hands them and
 * the titles to the pager adapter, and links pager and tabs in both directions.
 */
package com.norvatia.loho.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;

import butterknife.BindArray;
import butterknife.BindView;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewPagerAdapter;
import com.norvatia.loho.baselibrary.base.BaseAbstractToolBarActivity;
import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.loho.baselibrary.base.mvp.IBasePresenter;
import com.norvatia.loho.ui.fragment.MyPlanFragment;
import com.norvatia.loho.ui.widget.CustomViewPager;

import java.util.ArrayList;

public class MyPlanActivity extends BaseAbstractToolBarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPlanActivity.class);
        context.startActivity(intent);
    }

    @BindArray(R.array.kdx_my_plan_titles)
    String[] mTitles;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_plan;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        setupToolbar(mToolbar);
        ArrayList<BaseViewPagerFragment> fragments = createFragments();
        // The limit is the page count minus one, here 1, so with two pages neither fragment is
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Titles and fragments are paired by position, so the array order must match the order in
        // createFragments.
        BaseViewPagerAdapter adapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        mViewPager.setAdapter(adapter);
        // This listener moves the tab indicator as the pager swipes; setupWithViewPager below
        // makes tab taps change the page and builds the tabs from the pager's adapter.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The order here sets the page order: argument 1 is the first tab, argument 2 the second.
     */
    private ArrayList<BaseViewPagerFragment> createFragments() {
        ArrayList<BaseViewPagerFragment> fragments = new ArrayList<>();
        fragments.add(MyPlanFragment.newInstance(1));
        fragments.add(MyPlanFragment.newInstance(2));
        return fragments;
    }
}
