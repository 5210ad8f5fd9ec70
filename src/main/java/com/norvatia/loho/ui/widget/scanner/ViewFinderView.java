/*
 * Draws a translucent mask, white corner marks and a pulsing red line around a framing rectangle
 * centred in the view, and exposes that rectangle through IViewFinder. The rectangle is rebuilt on
 * onSizeChanged and setupViewFinder from the view size, the static flag and the screen orientation
 * reported by DisplayUtils. onDraw draws nothing while the rectangle is still null. Each onDraw
 * advances the laser alpha and posts a delayed redraw of the frame area, so drawing repeats every
 * 80 ms for as long as the view keeps being drawn.
 */
package com.norvatia.loho.ui.widget.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 默认的取景框：框外半透明遮罩，框的四角描边，框中间一条闪烁的激光线。
 */
public class ViewFinderView extends View implements IViewFinder {

    /**
     * true 时取景框为正方形（扫二维码），false 时为横向长方形（扫条形码）。It is read each time
     * the framing rectangle is computed, so each screen sets it before its scanner view starts.
     */
    public static boolean flag = false;

    /**
     * For a portrait screen with flag false, the width is 6/8 of the view width and the height is
     * 0.75 of that width.
     */
    private static final float PORTRAIT_WIDTH_RATIO = 6f / 8;
    private static final float PORTRAIT_WIDTH_HEIGHT_RATIO = 0.75f;
    /**
     * For a landscape screen with flag false, the height is 5/8 of the view height and the width
     * is 1.4 times that height.
     */
    private static final float LANDSCAPE_HEIGHT_RATIO = 5f / 8;
    private static final float LANDSCAPE_WIDTH_HEIGHT_RATIO = 1.4f;
    /**
     * The square's side is 5/8 of the view width in portrait, or 5/8 of the view height otherwise.
     */
    private static final float SQUARE_DIMENSION_RATIO = 5f / 8;
    /**
     * When a computed side exceeds the view, it becomes the view size minus this many pixels.
     */
    private static final int MIN_DIMENSION_DIFF = 50;

    /**
     * Each onDraw uses the next entry and wraps after eight, so one full pulse takes 8 x 80 = 640
     * ms.
     */
    private static final int[] SCANNER_ALPHA = {0, 64, 128, 192, 255, 192, 128, 64};
    /**
     * Margin in pixels added on every side of the frame in the delayed invalidate region.
     */
    private static final int POINT_SIZE = 10;
    private static final long ANIMATION_DELAY = 80L;

    /**
     * Translucent black for the four bands outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int BORDER_COLOR = Color.WHITE;
    private static final int LASER_COLOR = 0xFFFF0000;
    private static final int BORDER_WIDTH_DP = 4;
    private static final int BORDER_LENGTH_DP = 20;

    /**
     * Null until the first onSizeChanged or setupViewFinder. It is replaced with a new Rect each
     * time and never changed in place.
     */
    private Rect framingRect;
    /**
     * An index into SCANNER_ALPHA, not an alpha value.
     */
    private int scannerAlpha;

    private final Paint laserPaint = new Paint();
    private final Paint finderMaskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderLineLength;

    public ViewFinderView(Context context) {
        super(context);
        init();
    }

    public ViewFinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        laserPaint.setColor(LASER_COLOR);
        laserPaint.setStyle(Paint.Style.FILL);

        finderMaskPaint.setColor(MASK_COLOR);

        borderPaint.setColor(BORDER_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is converted from dp so the marks keep the same physical thickness on
        // every density.
        borderPaint.setStrokeWidth(dp(BORDER_WIDTH_DP));

        borderLineLength = (int) dp(BORDER_LENGTH_DP);
    }

    /**
     * For example, at a density of 3.0, dp(4) returns 12 pixels.
     */
    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setupViewFinder() {
        updateFramingRect();
        invalidate();
    }

    @Override
    public Rect getFramingRect() {
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The three draw methods below use the frame without null checks, so this guard covers all
        // of them.
        if (getFramingRect() == null) {
            return;
        }
        drawViewFinderMask(canvas);
        drawViewFinderBorder(canvas);
        drawLaser(canvas);
    }

    /**
     * Dims the four bands around the framing rectangle.
     */
    public void drawViewFinderMask(Canvas canvas) {
        // The bands follow the canvas size, not the frame.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        Rect frame = getFramingRect();

        canvas.drawRect(0, 0, width, frame.top, finderMaskPaint);
        // The side bands end at frame.bottom + 1 and the bottom band starts there, so no two bands
        // overlap.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, finderMaskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, finderMaskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, finderMaskPaint);
    }

    /**
     * Draws an L-shaped mark at each corner of the framing rectangle.
     */
    public void drawViewFinderBorder(Canvas canvas) {
        Rect frame = getFramingRect();

        // Each corner gets one vertical and one horizontal line of borderLineLength, both starting
        // 1 px outside the frame.
        canvas.drawLine(frame.left - 1, frame.top - 1, frame.left - 1, frame.top - 1 + borderLineLength, borderPaint);
        canvas.drawLine(frame.left - 1, frame.top - 1, frame.left - 1 + borderLineLength, frame.top - 1, borderPaint);

        canvas.drawLine(frame.left - 1, frame.bottom + 1, frame.left - 1, frame.bottom + 1 - borderLineLength, borderPaint);
        canvas.drawLine(frame.left - 1, frame.bottom + 1, frame.left - 1 + borderLineLength, frame.bottom + 1, borderPaint);

        canvas.drawLine(frame.right + 1, frame.top - 1, frame.right + 1, frame.top - 1 + borderLineLength, borderPaint);
        canvas.drawLine(frame.right + 1, frame.top - 1, frame.right + 1 - borderLineLength, frame.top - 1, borderPaint);

        canvas.drawLine(frame.right + 1, frame.bottom + 1, frame.right + 1, frame.bottom + 1 - borderLineLength, borderPaint);
        canvas.drawLine(frame.right + 1, frame.bottom + 1, frame.right + 1 - borderLineLength, frame.bottom + 1, borderPaint);
    }

    /**
     * A horizontal line across the middle of the frame whose alpha cycles every 80 ms.
     */
    public void drawLaser(Canvas canvas) {
        Rect frame = getFramingRect();

        // The alpha is applied before the index advances. This onDraw uses entry n and the next
        // uses n + 1.
        laserPaint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
        scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
        // For a frame with top 656 and height 607, middle is 303 + 656 = 959, and the bar spans 3
        // px from 958 to 961.
        int middle = frame.height() / 2 + frame.top;
        canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, laserPaint);

        // 只重绘取景框区域
        postInvalidateDelayed(ANIMATION_DELAY,
                frame.left - POINT_SIZE,
                frame.top - POINT_SIZE,
                frame.right + POINT_SIZE,
                frame.bottom + POINT_SIZE);
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        // A new size invalidates the old rectangle.
        updateFramingRect();
    }

    /**
     * Centres the framing rectangle in the view. For a 1080x1920 portrait view it is 675x675
     * when flag is true, and 810x607 otherwise.
     */
    public synchronized void updateFramingRect() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int width;
        int height;
        // The orientation comes from the whole screen's size, not from this view's size.
        int orientation = DisplayUtils.getScreenOrientation(getContext());

        // flag is static, so every instance reads the same value at the time it recomputes.
        if (flag) {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                // For example, in a 1920x1080 landscape view the square side is 1080 x 5/8 = 675.
                height = (int) (viewHeight * SQUARE_DIMENSION_RATIO);
                width = height;
            } else {
                width = (int) (viewWidth * SQUARE_DIMENSION_RATIO);
                height = width;
            }
        } else {
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                // For example, in a 1920x1080 view the height is 675 and the width is 1.4 x 675 =
                // 945, so the frame is 945x675.
                height = (int) (viewHeight * LANDSCAPE_HEIGHT_RATIO);
                width = (int) (LANDSCAPE_WIDTH_HEIGHT_RATIO * height);
            } else {
                width = (int) (viewWidth * PORTRAIT_WIDTH_RATIO);
                height = (int) (PORTRAIT_WIDTH_HEIGHT_RATIO * width);
            }
        }

        // The clamp does not keep the aspect ratio, because each side is cut independently.
        if (width > viewWidth) {
            width = viewWidth - MIN_DIMENSION_DIFF;
        }
        if (height > viewHeight) {
            height = viewHeight - MIN_DIMENSION_DIFF;
        }

        // Integer division puts any odd leftover pixel on the right or bottom. For 1080x1920 with
        // 810x607, the offsets are 135 and 656, giving Rect(135, 656, 945, 1263).
        int leftOffset = (viewWidth - width) / 2;
        int topOffset = (viewHeight - height) / 2;
        framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
    }
}
