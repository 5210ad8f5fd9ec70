/*
 * FragmentPagerAdapter over a fixed list of fragments with optional page titles. The page count
 * follows the fragment list, and each title is looked up at the same position. A non-null titles
 * array must therefore be at least as long as the list.
 */
package com.norvatia.loho.baselibrary.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;

import java.util.List;

public class BaseViewPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseViewPagerFragment> fragments;

    private String[] titles;

    public BaseViewPagerAdapter(FragmentManager fm, String[] titles, List<BaseViewPagerFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives every page an empty title.
        return titles == null ? "" : titles[position];
    }
}
