/*
 * Compound view that shows a body-measurement summary. init inflates widget_body_shape, binds the
 * fields and adds the inflated tree as this FrameLayout's child. setData first highlights bust,
 * waist or hipline according to position. It then fills the shape name, six measurements each
 * suffixed with "cm", and the cover image, all from body.integratedContent. Highlighting recolours
 * both a value and its paired label (mTextView5/6/7) with either the accent colour or the gray
 * theme colour.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatia.loho.R;
import com.norvatia.loho.baselibrary.utils.ImageDisplayHelper;
import com.norvatia.net.bean.BodyDetails;

public class BodyShapeView extends FrameLayout {
	@BindView(R.id.tv_body_shape)
	TextView mTvBodyShape;
	@BindView(R.id.tv_body_bust)
	TextView mTvBodyBust;
	@BindView(R.id.tv_body_waist)
	TextView mTvBodyWaist;
	@BindView(R.id.tv_body_hipline)
	TextView mTvBodyHipline;
	@BindView(R.id.tv_shoulder_width)
	TextView mTvShoulderWidth;
	@BindView(R.id.tv_body_height)
	TextView mTvBodyHeight;
	@BindView(R.id.tv_leg_length)
	TextView mTvLegLength;
	@BindView(R.id.iv_body_shape)
	ImageView mIvBodyShape;
	@BindView(R.id.textView5)
	TextView mTextView5;
	@BindView(R.id.textView6)
	TextView mTextView6;
	@BindView(R.id.textView7)
	TextView mTextView7;

	public BodyShapeView(Context context) {
		this(context, null);
	}

	public BodyShapeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors delegate here, so init runs once per instance whichever
	 * constructor the inflater uses.
	 */
	public BodyShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// Inflated without a parent and then added by hand, so the layout becomes a child of this
		// view.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_body_shape, null, false);
		ButterKnife.bind(this, view);
		addView(view);
	}

	/**
	 * Positions 0, 1 and 2 select bust, waist and hipline; body and its integratedContent must be
	 * non-null, or the first setText throws.
	 */
	public void setData(BodyDetails body, int position) {
		switchHighLight(position);

		mTvBodyShape.setText(body.integratedContent.msBodyShape);
		// Each measurement is shown as its String.valueOf form followed by "cm".
		mTvBodyBust.setText(String.valueOf(body.integratedContent.bodyBust).concat("cm"));
		mTvBodyWaist.setText(String.valueOf(body.integratedContent.bodyWaist).concat("cm"));
		mTvBodyHipline.setText(String.valueOf(body.integratedContent.bodyHipline).concat("cm"));
		mTvShoulderWidth.setText(String.valueOf(body.integratedContent.shoulderWidth).concat("cm"));
		mTvBodyHeight.setText(String.valueOf(body.integratedContent.bodyHeight).concat("cm"));
		mTvLegLength.setText(String.valueOf(body.integratedContent.legLength).concat("cm"));
		ImageDisplayHelper.displayImage(body.integratedContent.bodyShapeCover, R.mipmap.src_model, mIvBodyShape);
	}

	/**
	 * A position outside 0–2 matches no case and leaves the previous colours unchanged. After a
	 * call with 0–2, exactly one of the three pairs is accent-coloured.
	 */
	private void switchHighLight(int position) {
		switch (position) {
			case 0:
				setViewIsLight(mTvBodyBust, mTextView5, true);
				setViewIsLight(mTvBodyWaist, mTextView6, false);
				setViewIsLight(mTvBodyHipline, mTextView7, false);
				break;
			case 1:
				setViewIsLight(mTvBodyBust, mTextView5, false);
				setViewIsLight(mTvBodyWaist, mTextView6, true);
				setViewIsLight(mTvBodyHipline, mTextView7, false);
				break;
			case 2:
				setViewIsLight(mTvBodyBust, mTextView5, false);
				setViewIsLight(mTvBodyWaist, mTextView6, false);
				setViewIsLight(mTvBodyHipline, mTextView7, true);
				break;
		}
	}

	private void setViewIsLight(TextView tv1, TextView tv2, boolean isLight) {
		tv1.setTextColor(getResources().getColor(isLight ? R.color.theme_colorAccent : R.color.theme_gray_text));
		tv2.setTextColor(getResources().getColor(isLight ? R.color.theme_colorAccent : R.color.theme_gray_text));
	}
}
