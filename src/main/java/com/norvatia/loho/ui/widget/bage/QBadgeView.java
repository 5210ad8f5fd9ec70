package com.norvatia.loho.ui.widget.bage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Small red badge with a number, shown over the top end corner of the view it is bound to. A
 * number of 0 or less hides it; numbers above 99 show as "99+".
 */
public class QBadgeView extends View {

    private static final int BADGE_COLOR = 0xFFE84E40;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mPadding;

    private String mBadgeText = "";

    public QBadgeView(Context context) {
        super(context);
        mPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        mBackgroundPaint.setColor(BADGE_COLOR);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
        setVisibility(GONE);
    }

    /**
     * Puts the badge over target. The target is moved into a new FrameLayout that takes its place
     * and its layout params in the parent, and the badge is added to that frame's top end corner.
     * The target must already have a parent.
     */
    public QBadgeView bindTarget(View target) {
        ViewParent parentView = getParent();
        if (parentView instanceof ViewGroup) {
            ((ViewGroup) parentView).removeView(this);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);

        FrameLayout container = new FrameLayout(getContext());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(container, index, targetParams);
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        mBadgeText = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        setVisibility(badgeNumber > 0 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A circle for one digit, a pill for more: never narrower than it is tall.
        float textHeight = mTextPaint.descent() - mTextPaint.ascent();
        int height = (int) Math.ceil(textHeight + mPadding);
        int width = (int) Math.max(height, Math.ceil(mTextPaint.measureText(mBadgeText) + mPadding * 2));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        float baseline = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mBadgeText, getWidth() / 2f, baseline, mTextPaint);
    }
}
