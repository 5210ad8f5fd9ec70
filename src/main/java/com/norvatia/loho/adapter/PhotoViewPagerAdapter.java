/*
 * Pages a ViewPager through a caller-supplied list of fragments, one page per entry, in list
 * order. getItemPosition returns POSITION_NONE for every page, so each notifyDataSetChanged makes
 * the pager drop its current pages and rebuild them from the list.
 */
package com.norvatia.loho.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvatia.loho.baselibrary.base.BaseViewPagerFragment;
import com.norvatia.net.bean.PhotoBean;

import java.util.ArrayList;

public class PhotoViewPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BaseViewPagerFragment> fragments;
    ArrayList<PhotoBean> photos;
    private FragmentManager fragmentManager;

    public PhotoViewPagerAdapter(FragmentManager fm, ArrayList<BaseViewPagerFragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is read live, so the caller's additions or removals show up after the next
        // notifyDataSetChanged.
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance; FragmentStatePagerAdapter calls this when it
        // needs to create the page at this position.
        return fragments.get(position);
    }
}
