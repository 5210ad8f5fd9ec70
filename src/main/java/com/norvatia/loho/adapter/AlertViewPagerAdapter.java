/*
 * Pages endlessly through a fixed list of DataCompareView pages, mapping each pager position onto
 * the list with modulo. Because one view serves many positions, instantiateItem moves the view
 * into the container and records the position it now stands for. destroyItem removes a view only
 * while it is still attached for the position being destroyed.
 */
package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.ui.widget.dialog.DataCompareView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlertViewPagerAdapter extends PagerAdapter{
	private Context context;
	private List<DataCompareView> views;
	// The position each view was most recently attached for.
	private Map<View, Integer> shownPositions = new HashMap<View, Integer>();
	

	public AlertViewPagerAdapter(ArrayList<DataCompareView> views, Context context) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// Reports an effectively endless page count; instantiateItem wraps the positions through
		// views.
		return Integer.MAX_VALUE;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Integer shown = shownPositions.get(object);
		// With 3 views, positions 4 and 7 both use views.get(1); if that view was reattached for
		// 7, a late destroy for 4 must leave it in place.
		if (shown != null && shown != position) {
			return;
		}
		shownPositions.remove(object);
		position %= views.size();
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int requested = position;
		// An empty views list makes this modulo throw ArithmeticException.
		position %= views.size(); 
		View mDataCompareView = views.get(position);
		try {
			if (mDataCompareView.getParent() == null) {
				container.addView(mDataCompareView);
			} else {
				ViewGroup view = (ViewGroup) mDataCompareView.getParent();
				view.removeView(mDataCompareView);
				container.addView(mDataCompareView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		shownPositions.put(mDataCompareView, requested);
		return mDataCompareView;
	}
}
