/*
 * Panel with drink, eat and sleep tiles. init inflates widget_circle_view, binds it and adds it as
 * a child. A tap on a tile calls the matching OnViewClick method, and the setters write the
 * displayed values. Taps are ignored while no listener is set.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvatia.loho.R;

public class CircleView extends FrameLayout {
	@BindView(R.id.tv_drink)
	TextView mTvDrink;
	@BindView(R.id.tv_eat)
	TextView mTvEat;
	@BindView(R.id.tv_sleep)
	TextView mTvSleep;
	private OnViewClick mListener;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_circle_view, null, false);
		ButterKnife.bind(this, view);
		addView(view);
	}

	@OnClick(R.id.ll_drink)
	void canDrink() {
		if (null != mListener) {
			mListener.onDrink();
		}
	}

	@OnClick(R.id.ll_eat)
	void canEat() {
		if (null != mListener) {
			mListener.onEat();
		}
	}

	@OnClick(R.id.ll_sleep)
	void canSleep() {
		if (null != mListener) {
			mListener.onSleep();
		}
	}

	/**
	 * Replaces any earlier listener; passing null turns the callbacks off.
	 */
	public void setOnclickListener(OnViewClick listener) {
		this.mListener = listener;
	}

	public interface OnViewClick {
		void onDrink();

		void onEat();

		void onSleep();
	}

	public void setDrinkData(String count) {
		mTvDrink.setText(count);
	}
	public void setEatData(String count) {
		mTvEat.setText(count);
	}
	/**
	 * Joins the two times with a tilde, so "22:00" and "07:00" show as "22:00~07:00"; a null start
	 * throws.
	 */
	public void setSleep(String start, String end) {
		mTvSleep.setText(start.concat("~").concat(end));
	}

}
