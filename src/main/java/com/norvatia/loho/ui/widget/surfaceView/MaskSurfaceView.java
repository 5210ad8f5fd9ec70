/*
 * Stacks a camera preview surface and a dimming overlay in one FrameLayout, adding the preview
 * first so the overlay draws on top of it. The preview view calls CameraHelper's openCamera in
 * surfaceChanged, which is where the surface's width and height are passed, and calls
 * releaseCamera when the surface is destroyed. The overlay works out the frame from its own width
 * and a fixed top offset, then dims the bands above and below it.
 */
package com.norvatia.loho.ui.widget.surfaceView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 带遮罩的相机预览：下层 SurfaceView 显示预览，上层遮罩只露出取景框。
 * <p>
 * The frame is a square as wide as the view, starting 56dp from the top (below the toolbar),
 * which is the part of the picture FileHelper.centerCrop keeps. The camera is opened through
 * CameraHelper when the surface is ready and released when it is destroyed.
 */
public class MaskSurfaceView extends FrameLayout {

    private static final int FRAME_TOP_DP = 56;
    /**
     * ARGB color: alpha 0x99 is 153 of 255, so the preview shows through a black layer that is
     * about 60% opaque.
     */
    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_LINE_COLOR = Color.WHITE;

    private final PreviewSurfaceView surfaceView;
    private final MaskView maskView;

    public MaskSurfaceView(Context context) {
        this(context, null);
    }

    public MaskSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new PreviewSurfaceView(context);
        maskView = new MaskView(context);
        // Children draw in the order they are added, so swapping these two lines would hide the
        // mask behind the preview.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

        PreviewSurfaceView(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Gets the holder together with the surface size, which surfaceCreated does not
            // receive.
            CameraHelper.getInstance().openCamera(getContext(), holder, width, height);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            CameraHelper.getInstance().releaseCamera();
        }
    }

    /**
     * Dims everything outside the frame and outlines the frame's top and bottom edges.
     */
    private static class MaskView extends View {
        private final Paint maskPaint = new Paint();
        private final Paint linePaint = new Paint();
        private final int frameTop;

        MaskView(Context context) {
            super(context);
            maskPaint.setColor(MASK_COLOR);
            maskPaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(FRAME_LINE_COLOR);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics()));
            // Converted to pixels once and truncated; for example, 56dp at density 3 gives 168px.
            frameTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, FRAME_TOP_DP,
                    context.getResources().getDisplayMetrics());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int width = getWidth();
            int height = getHeight();
            // The frame is a square of side width, clamped to the view; for example, width 1080
            // and frameTop 168 give 1248, but a 1200px-tall view gives 1200, so the lower band has
            // zero height and the bottom line lies on the view's edge.
            int frameBottom = Math.min(frameTop + width, height);

            // Only the top and bottom bands are dimmed, because the frame spans the full width.
            canvas.drawRect(0, 0, width, frameTop, maskPaint);
            canvas.drawRect(0, frameBottom, width, height, maskPaint);
            canvas.drawLine(0, frameTop, width, frameTop, linePaint);
            canvas.drawLine(0, frameBottom, width, frameBottom, linePaint);
        }
    }
}
