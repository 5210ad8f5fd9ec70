package com.norvatia.loho.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norvatia.loho.ui.widget.dialog.DataCompareView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages cycle endlessly through a fixed list of DataCompareView instances.
 */
public class AlertViewPagerAdapter extends PagerAdapter{
	private Context context;
	private List<DataCompareView> views;
	

	public AlertViewPagerAdapter(ArrayList<DataCompareView> views, Context context) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// Reported as effectively unbounded so swiping never hits an end. The page shown is
		// position % views.size(); for example, position 7 with 3 views shows view 1.
		return Integer.MAX_VALUE;
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		position %= views.size();
		container.removeView((View) object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// An empty list makes this modulo throw ArithmeticException.
		position %= views.size(); 
		View mDataCompareView = views.get(position);
		try {
			// The same view can still be attached for another position. A View may have only one
			// parent, so it is detached from its old parent first.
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
		return mDataCompareView;
	}
}
