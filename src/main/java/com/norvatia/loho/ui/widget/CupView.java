/*
 * Draws a cup image whose lower part is filled with pale blue up to a level set by setProgress.
 * onMeasure makes the height 1.23 times the width and stores the draw rectangle. onDraw fills from
 * the bottom up to the progress line, then stretches the ic_cup_bg bitmap over the whole view on
 * top. Progress starts at 50 and is kept within 0–100.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvatia.loho.R;

public class CupView extends View {

	private RectF mRectF;
	private Path mPath;
	private Paint mPaint1;
	private Paint mPaint;
	private int mProgress = 50;
	private int mWidth;
	private int mHeight;
	private Bitmap mBitmap;

	public CupView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public CupView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CupView(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		// A width of 200 gives a height of 246 after truncation to int.
		mHeight = (int) (mWidth * 1.23);
		setMeasuredDimension(mWidth, mHeight);
		mRectF = new RectF(0, 0, mWidth, mHeight);
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setColor(Color.rgb(222,231,255));
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPath = new Path();
		mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_cup_bg);
		mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mPath.reset();
		mPath.moveTo(0,mHeight);
		mPath.lineTo(mWidth,mHeight);
		// Integer arithmetic: with height 246 and progress 50, 246*50/100 = 123, so the fill top
		// is at y 123. Progress 0 puts the top at the bottom edge (empty), and 100 puts it at y 0
		// (full).
		int top = mHeight - mHeight * mProgress / 100;
		mPath.lineTo(mWidth,top);
		mPath.lineTo(0,top);
		canvas.drawPath(mPath,mPaint);
		// The bitmap is drawn after the fill so it covers it; a null source rect draws the whole
		// bitmap scaled into mRectF.
		canvas.drawBitmap(mBitmap,null,mRectF,mPaint1);
	}

	/**
	 * Values above 100 become 100 and negatives become 0, so 130 gives 100 and -5 gives 0;
	 * invalidate then redraws at the new level.
	 */
	public void setProgress(int progress) {
		int max;
		if (progress > 100) {
			max = 100;
		} else {
			max = progress;
		}
			mProgress = max < 0 ? 0 : max;

		invalidate();
	}
}
