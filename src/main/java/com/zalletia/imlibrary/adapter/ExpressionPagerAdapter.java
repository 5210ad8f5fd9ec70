/*
 * Pages through a fixed list of prebuilt views in a ViewPager, using each View itself as the page
 * key.
 */
package com.zalletia.imlibrary.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ExpressionPagerAdapter extends PagerAdapter {

    private List<View> pages;

    public ExpressionPagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return addPage(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because addPage returns the page View itself.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page by its list position, so the list must not change while pages are
        // shown.
        container.removeView(pages.get(position));
    }


    /**
     * Attaches the page view and returns it; a view that already has a parent cannot be added
     * again.
     */
    public View addPage(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
