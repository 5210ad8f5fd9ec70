/*
 * Feeds a view pager with fragments and tab titles from two parallel arrays indexed by position.
 * The page count comes from the titles array, so the fragment array needs at least as many
 * entries.
 */
package com.norvatia.loho.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvatia.loho.baselibrary.base.BaseFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private BaseFragment[] mFragments;
    private String[] mTitles;

    public MainPagerAdapter(FragmentManager fm, String[] titles, BaseFragment[] fragments) {
        super(fm);
        this.mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        // A null titles array yields zero pages, so getItem and getPageTitle are then never asked
        // for a position.
        return mTitles == null ? 0 : mTitles.length;
    }
}
