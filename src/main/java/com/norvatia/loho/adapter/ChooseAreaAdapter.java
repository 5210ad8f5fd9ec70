/*
 * Shows area entries grouped under sticky letter headers. getSectionTitle gives each position's
 * sortLetters as its section label. Each row displays a country name. Tapping the name posts a
 * ChooseAreaEvent carrying that name and countryNumber on the default EventBus, then finishes the
 * Activity the adapter was built with.
 */
package com.norvatia.loho.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.adapter.BaseViewHolder;
import com.norvatia.loho.event.ChooseAreaEvent;
import com.norvatia.net.bean.AreaBean;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import org.greenrobot.eventbus.EventBus;

public class ChooseAreaAdapter extends StickyViewAdapter <AreaBean>
		implements StickyRecyclerHeadersAdapter <RecyclerView.ViewHolder> {

	public ChooseAreaAdapter(Context context) {
		super(context);
	}

	@Override
	public String getSectionTitle(int position) {
		// Returns sortLetters unchanged. A position outside items makes the list lookup throw.
		return items.get(position).sortLetters;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets an item_choose_area row, and viewType is ignored.
		return new ChooseAreaHolder(inflater.inflate(R.layout.item_choose_area, parent, false),this);
	}

	public static class ChooseAreaHolder extends BaseViewHolder <AreaBean> {

		@BindView(R.id.tv_name)
		TextView mTvName;
		private AreaBean area;
		ChooseAreaAdapter adapter;
		public ChooseAreaHolder(View view ,ChooseAreaAdapter adapter) {
			super(view);
			this.adapter = adapter;
		}

		@Override
		public void bindData(AreaBean areaBean) {
			this.area = areaBean;
			mTvName.setText(areaBean.countryName);
		}

		@OnClick(R.id.tv_name)
		void choose() {
			// The event is posted before finish(). Because of that order, a context that is not an
			// Activity makes the cast throw only after the event has already gone out.
			EventBus.getDefault().post(new ChooseAreaEvent(area.countryName,area.countryNumber));
			((Activity)adapter.context).finish();
		}
	}

}
