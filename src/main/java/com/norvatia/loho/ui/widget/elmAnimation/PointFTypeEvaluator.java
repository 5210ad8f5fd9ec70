/*
 * Interpolates between two PointF values along a quadratic Bézier curve whose control point is
 * fixed at construction.
 */
package com.norvatia.loho.ui.widget.elmAnimation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class PointFTypeEvaluator implements TypeEvaluator<PointF> {
    /**
     * Reused as the result of every evaluate call, so each call overwrites the point returned
     * before.
     */
    PointF mPointF = new PointF();
    PointF control;

    public PointFTypeEvaluator(PointF controllPointf) {
        control = controllPointf;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        return getBezierPoint(startValue, endValue, control, fraction);
    }


    private PointF getBezierPoint(PointF pointf0, PointF pointf2, PointF control, float t) {

        // 套用二阶贝塞尔公式将坐标赋值给mPointF
        mPointF.x = (1 - t) * (1 - t) * pointf0.x + 2 * t * (1 - t) * control.x + t * t * pointf2.x;
        mPointF.y = (1 - t) * (1 - t) * pointf0.y + 2 * t * (1 - t) * control.y + t * t * pointf2.y;
        return mPointF;

    }

}
