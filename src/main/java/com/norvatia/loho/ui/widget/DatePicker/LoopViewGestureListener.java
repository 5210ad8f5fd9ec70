/*
 * Turns a fling on the wheel into a scroll: the vertical fling velocity goes to
 * WheelView.scrollBy, and returning true marks the gesture as consumed.
 */
package com.norvatia.loho.ui.widget.DatePicker;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滑动响应
 */
final class LoopViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView loopView;

    LoopViewGestureListener(WheelView loopview) {
        loopView = loopview;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        loopView.scrollBy(velocityY);
        return true;
    }
}
