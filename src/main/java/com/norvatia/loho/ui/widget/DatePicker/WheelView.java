/*
 * Draws a vertical wheel of adapter items and lets the user drag, fling or tap it. All position
 * state is the single float totalScrollY in px, which is divided by itemHeight to get the centre
 * item; drawing and getCurrentItem read it, and setters and scrolls write it. Touch moves change
 * it directly. Snaps and flings run through one Scroller, stepped by scrollRunnable until
 * onScrollStopped rounds the position to an item and posts the index to the listener. reportOnStop
 * ties a scroll to its report: stopScrolling clears it, so only a scroll that runs to its end is
 * reported.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * 滚轮
 * <p>Draws the visible items of its adapter around a centre line; the item on the centre line is
 * the current item. It scrolls by drag and by fling, and always comes to rest on an item, then
 * reports that item to its OnItemSelectedListener. setCurrentItem does not report.</p>
 */
public class WheelView extends View {

    private static final int DEFAULT_TEXT_SIZE = 18; // sp
    private static final int DEFAULT_ITEMS_VISIBLE = 7;
    private static final float LINE_SPACING_MULTIPLIER = 2.0f; // 条目高度 = 文字高度 * 倍数
    private static final int SNAP_DURATION = 250; // ms

    private static final int TEXT_COLOR_OUT = 0xffa8a8a8;
    private static final int TEXT_COLOR_CENTER = 0xff2a2a2a;
    private static final int DIVIDER_COLOR = 0xffd5d5d5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;

    private String label;
    private boolean isDrawLabel = true;
    /**
     * In cyclic mode, positions outside 0 to count - 1 wrap around instead of being clamped.
     */
    private boolean isLoop = true; // 循环滚动

    private final Paint paintOuterText;
    private final Paint paintCenterText;
    private final Paint paintIndicator;

    private float textSize;
    /**
     * Row pitch in px. Only applyTextSize sets it, and never below 1, so the divisions by it never
     * divide by zero.
     */
    private float itemHeight;
    private int itemsVisible = DEFAULT_ITEMS_VISIBLE;

    /**
     * Scroll position in px: item i is on the centre line when totalScrollY == i * itemHeight.
     * In cyclic mode it is not bounded and the index wraps.
     */
    private float totalScrollY;

    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * A move past this many px marks a drag. Shorter moves still scroll the wheel, but the gesture
     * then ends as a tap.
     */
    private final int touchSlop;

    private float lastY;
    private float downY;
    private boolean isDragging;
    // true while the scroller runs a user scroll that must be reported when it stops
    private boolean reportOnStop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(TEXT_COLOR_OUT);
        paintOuterText.setTextAlign(Paint.Align.CENTER);

        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(TEXT_COLOR_CENTER);
        paintCenterText.setTextAlign(Paint.Align.CENTER);

        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(DIVIDER_COLOR);
        // The divider is one dp wide, but never thinner than 1px.
        paintIndicator.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));

        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new LoopViewGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        applyTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE,
                context.getResources().getDisplayMetrics()));
    }

    /* ---------------- 设置 ---------------- */

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A running scroll is dropped unreported and the wheel returns to item 0. Layout is
        // requested because the width depends on the item texts.
        stopScrolling();
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置是否循环滚动. The current item is kept.
     */
    public final void setCyclic(boolean cyclic) {
        // Read before isLoop changes, because getCurrentItem's wrap or clamp depends on it. With
        // 10 items, itemHeight 84 and cyclic position -84, this is item 9; the position becomes
        // 756, which is still item 9.
        int current = getCurrentItem();
        isLoop = cyclic;
        stopScrolling();
        totalScrollY = current * itemHeight;
        invalidate();
    }

    /**
     * Moves to the item at once, without reporting it to the listener.
     */
    public final void setCurrentItem(int currentItem) {
        stopScrolling();
        totalScrollY = currentItem * itemHeight;
        // In cyclic mode the index is not wrapped, so with 10 items, 15 shows item 5. Otherwise it
        // is clamped, so 15 shows item 9.
        if (!isLoop) {
            totalScrollY = clamp(totalScrollY);
        }
        invalidate();
    }

    /**
     * The item on (or nearest to) the centre line.
     */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest item, with halves going up: at itemHeight 100, 249 gives 2 and 250
        // gives 3.
        int index = Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            return wrap(index, count);
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /**
     * Text drawn beside the centre item, e.g. the unit.
     */
    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setIsDrawLabel(boolean isDrawLabel) {
        this.isDrawLabel = isDrawLabel;
        invalidate();
    }

    /**
     * 文字大小, in sp. The current item is kept.
     */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            // Read first, because totalScrollY is in px and must be rescaled to the new
            // itemHeight.
            int current = getCurrentItem();
            applyTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getContext().getResources().getDisplayMetrics()));
            stopScrolling();
            totalScrollY = current * itemHeight;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Number of items shown at a time, the centre one included.
     */
    public void setItemsVisible(int visibleNumber) {
        if (visibleNumber > 0) {
            itemsVisible = visibleNumber;
            requestLayout();
            invalidate();
        }
    }

    private void applyTextSize(float px) {
        textSize = px;
        paintOuterText.setTextSize(px);
        paintCenterText.setTextSize(px);
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        // Font metrics can be empty (e.g. no font engine); the text size is the floor then.
        float textHeight = Math.max(fm.descent - fm.ascent, px);
        // With ascent -33 and descent 9, the text is 42px high, so a row is 84px.
        itemHeight = Math.max(1f, textHeight * LINE_SPACING_MULTIPLIER);
    }

    /* ---------------- 测量与绘制 ---------------- */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = getMaxTextWidth();
        float labelWidth = hasLabel() ? paintCenterText.measureText(label) + labelGap() : 0;
        // The label width is counted on both sides, so the item text stays centred while the label
        // sits to its right.
        int desiredWidth = (int) Math.ceil(maxTextWidth + 2 * labelWidth)
                + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) Math.ceil(itemHeight * itemsVisible)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float centerY = (top + bottom) / 2f;
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float halfHeight = (bottom - top) / 2f;

        // 中间选中区域的两条分隔线
        float firstLineY = centerY - itemHeight / 2f;
        float secondLineY = centerY + itemHeight / 2f;
        canvas.drawLine(0, firstLineY, getWidth(), firstLineY, paintIndicator);
        canvas.drawLine(0, secondLineY, getWidth(), secondLineY, paintIndicator);

        canvas.save();
        canvas.clipRect(0, top, getWidth(), bottom);

        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        // Adding this to a centre y puts the middle of the glyphs' ascent-to-descent span on that
        // y.
        float baselineOffset = -(fm.ascent + fm.descent) / 2f;

        int centerPosition = Math.round(totalScrollY / itemHeight);
        // Content 588px high at itemHeight 84 gives halfHeight 294 and reach ceil(3.5) + 1 = 5, so
        // positions from centre - 5 to centre + 5 are tried. The extra one covers an item that is
        // only partly shown while scrolling.
        int reach = (int) Math.ceil(halfHeight / itemHeight) + 1;
        for (int position = centerPosition - reach; position <= centerPosition + reach; position++) {
            int index = position;
            if (isLoop) {
                index = wrap(position, count);
            } else if (position < 0 || position >= count) {
                continue;
            }
            // The item is placed by its position, not its wrapped index, so in cyclic mode item 9
            // drawn at position -1 sits just above item 0.
            float itemCenterY = centerY + position * itemHeight - totalScrollY;
            float distance = Math.abs(itemCenterY - centerY);
            if (distance > halfHeight + itemHeight / 2f) {
                continue;
            }
            String text = getContentText(adapter.getItem(index));
            Paint paint;
            if (distance < itemHeight / 2f) {
                paint = paintCenterText;
            } else {
                paint = paintOuterText;
                // Items fade towards the edges.
                float ratio = Math.min(1f, distance / (halfHeight + itemHeight / 2f));
                // Alpha falls from 255 near the centre to 76 at the edge: halfway out, ratio 0.5
                // gives 165.
                paint.setAlpha((int) (255 * (1f - 0.7f * ratio)));
            }
            canvas.drawText(text, centerX, itemCenterY + baselineOffset, paint);
        }
        canvas.restore();

        // 标签固定在中间条目的右边
        if (hasLabel()) {
            float labelX = centerX + getMaxTextWidth() / 2f + labelGap();
            // The paint is shared with the centred items and with measureText, so its alignment is
            // put back right after.
            paintCenterText.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, labelX, centerY + baselineOffset, paintCenterText);
            paintCenterText.setTextAlign(Paint.Align.CENTER);
        }
    }

    private boolean hasLabel() {
        return isDrawLabel && label != null && label.length() > 0;
    }

    private float labelGap() {
        return textSize / 3f;
    }

    private float getMaxTextWidth() {
        float max = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            max = Math.max(max, paintCenterText.measureText(getContentText(adapter.getItem(i))));
        }
        return max;
    }

    private String getContentText(Object item) {
        return item == null ? "" : item.toString();
    }

    /* ---------------- 滑动 ---------------- */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the detector first, so it sees the whole gesture. Its result for the
        // up event decides below whether a snap starts.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                isDragging = false;
                lastY = event.getY();
                downY = lastY;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the drag away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!isDragging && Math.abs(y - downY) > touchSlop) {
                    isDragging = true;
                }
                // A finger moving up raises the position: going from y 300 to 260 adds 40px,
                // towards later items.
                totalScrollY += lastY - y;
                lastY = y;
                if (!isLoop) {
                    totalScrollY = clamp(totalScrollY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // When the detector handled the up event, for example a fling through scrollBy,
                // that scroll is left to run and no snap starts.
                if (!flung) {
                    float target;
                    if (!isDragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap moves the tapped item to the centre.
                        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                        // A tap 170px below the centre at itemHeight 84 gives round(2.02) = 2, two
                        // items further on.
                        int steps = Math.round((event.getY() - centerY) / itemHeight);
                        target = (Math.round(totalScrollY / itemHeight) + steps) * itemHeight;
                        performClick();
                    } else {
                        // After a drag, or after a cancel, the wheel settles on the nearest item.
                        target = Math.round(totalScrollY / itemHeight) * itemHeight;
                    }
                    if (!isLoop) {
                        target = clamp(target);
                    }
                    smoothScrollTo(target);
                }
                isDragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Fling with the given vertical velocity (px/s, positive when the finger moves down); the
     * wheel slows down and stops on an item. Called by LoopViewGestureListener.
     */
    final void scrollBy(float velocityY) {
        // Cyclic flings get bounds of half the int range in each direction. Otherwise the bounds
        // are 0 to (count - 1) * itemHeight, which is what clamp returns for any large value.
        int minY = isLoop ? Integer.MIN_VALUE / 2 : 0;
        int maxY = isLoop ? Integer.MAX_VALUE / 2 : (int) clamp(Float.MAX_VALUE);
        stopScrolling();
        // The velocity is negated because a finger moving down must lower the position.
        scroller.fling(0, Math.round(totalScrollY), 0, (int) -velocityY, 0, 0, minY, maxY);
        // The end point is moved onto the nearest item, so the fling itself snaps.
        int finalY = Math.round(Math.round(scroller.getFinalY() / itemHeight) * itemHeight);
        finalY = Math.max(minY, Math.min(maxY, finalY));
        scroller.setFinalY(finalY);
        // Set after stopScrolling, which clears it.
        reportOnStop = true;
        postOnAnimation(scrollRunnable);
    }

    private void smoothScrollTo(float target) {
        int startY = Math.round(totalScrollY);
        int dy = Math.round(target) - startY;
        stopScrolling();
        // Set after stopScrolling clears it. With no distance to go, the stop is reported at once,
        // so a tap on the centre item still reports that item.
        reportOnStop = true;
        if (dy == 0) {
            totalScrollY = target;
            invalidate();
            onScrollStopped();
            return;
        }
        scroller.startScroll(0, startY, 0, dy, SNAP_DURATION);
        postOnAnimation(scrollRunnable);
    }

    /**
     * Runs the scroller frame by frame until it stops.
     */
    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            // This returns false once the scroller has finished, so a run that comes after
            // forceFinished does nothing.
            if (scroller.computeScrollOffset()) {
                totalScrollY = scroller.getCurrY();
                invalidate();
                if (scroller.isFinished()) {
                    onScrollStopped();
                } else {
                    postOnAnimation(this);
                }
            }
        }
    };

    private void stopScrolling() {
        scroller.forceFinished(true);
        removeCallbacks(scrollRunnable);
        // An interrupted scroll is never reported: setCurrentItem during a fling stops it with no
        // callback, and the next touch down drops a running snap the same way.
        reportOnStop = false;
    }

    private void onScrollStopped() {
        if (!reportOnStop) {
            return;
        }
        reportOnStop = false;
        // Integer positions of the scroller may leave the wheel a fraction of a px off an item.
        totalScrollY = Math.round(totalScrollY / itemHeight) * itemHeight;
        if (!isLoop) {
            totalScrollY = clamp(totalScrollY);
        }
        if (onItemSelectedListener != null) {
            // Posted so that the listener runs after this frame, when the wheel is at rest.
            final int index = getCurrentItem();
            post(new Runnable() {
                @Override
                public void run() {
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(index);
                    }
                }
            });
        }
    }

    /* ---------------- 工具 ---------------- */

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float clamp(float scrollY) {
        int count = getItemsCount();
        // With no items the only position is 0. With 10 items at itemHeight 84, the range is 0 to
        // 756.
        float max = count == 0 ? 0 : (count - 1) * itemHeight;
        return Math.max(0, Math.min(max, scrollY));
    }

    private static int wrap(int index, int count) {
        // Java's % keeps the sign of index, so -1 with count 12 gives -1, which becomes 11.
        int r = index % count;
        return r < 0 ? r + count : r;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
