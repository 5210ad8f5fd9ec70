package com.norvatia.loho.ui.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.norvatia.loho.R;

/**
 * A list row that holds its content (R.id.swipe_content) between a left menu (R.id.swipe_left)
 * and a right menu (R.id.swipe_right), both {@link SwipeMenuView}s laid out outside the row.
 * Dragging the row sideways scrolls a menu into view; on release the row snaps open or closed.
 * Scroll x above 0 shows the right menu, below 0 the left one.
 */
public class SwipeMenuLayout extends FrameLayout implements Closeable {

    private static final int SCROLLER_DURATION = 200;

    private View mLeftMenuView;
    private View mContentView;
    private View mRightMenuView;

    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mScaledTouchSlop;
    private int mScaledMinimumFlingVelocity;
    private int mScaledMaximumFlingVelocity;

    private int mDownX;
    private int mDownY;
    private int mLastX;
    private boolean mDragging;
    /**
     * Set when a touch starts on the visible content while a menu is open; lifting the finger
     * then closes the menu instead of clicking the content.
     */
    private boolean mCloseOnUp;

    private OnOpenListener mOpenListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mScaledTouchSlop = configuration.getScaledTouchSlop();
        mScaledMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaledMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLeftMenuView = findViewById(R.id.swipe_left);
        mContentView = findViewById(R.id.swipe_content);
        mRightMenuView = findViewById(R.id.swipe_right);
    }

    public void setOpenListener(OnOpenListener openListener) {
        this.mOpenListener = openListener;
    }

    /**
     * True while any part of a menu is showing.
     */
    public boolean isMenuOpen() {
        return getScrollX() != 0;
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothOpenMenu(int targetScrollX) {
        smoothScrollTo(targetScrollX);
        if (mOpenListener != null) {
            mOpenListener.open(this);
        }
    }

    private void smoothScrollTo(int targetScrollX) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int startX = getScrollX();
        mScroller.startScroll(startX, 0, targetScrollX - startX, 0, SCROLLER_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int leftMenuWidth() {
        return mLeftMenuView == null || mLeftMenuView.getVisibility() == GONE ? 0 : mLeftMenuView.getMeasuredWidth();
    }

    private int rightMenuWidth() {
        return mRightMenuView == null || mRightMenuView.getVisibility() == GONE ? 0 : mRightMenuView.getMeasuredWidth();
    }

    private int clampScrollX(int scrollX) {
        return Math.max(-leftMenuWidth(), Math.min(rightMenuWidth(), scrollX));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int parentLeft = getPaddingLeft();
        int parentTop = getPaddingTop();
        int contentRight = getMeasuredWidth() - getPaddingRight();
        if (mContentView != null) {
            int contentWidth = mContentView.getMeasuredWidth();
            mContentView.layout(parentLeft, parentTop, parentLeft + contentWidth, parentTop + mContentView.getMeasuredHeight());
            contentRight = parentLeft + contentWidth;
        }
        // The menus sit just outside the content, so they only show once the row is scrolled.
        if (mLeftMenuView != null) {
            int menuWidth = mLeftMenuView.getMeasuredWidth();
            mLeftMenuView.layout(parentLeft - menuWidth, parentTop, parentLeft, parentTop + mLeftMenuView.getMeasuredHeight());
        }
        if (mRightMenuView != null) {
            int menuWidth = mRightMenuView.getMeasuredWidth();
            mRightMenuView.layout(contentRight, parentTop, contentRight + menuWidth, parentTop + mRightMenuView.getMeasuredHeight());
        }
        // Menu widths may have changed, e.g. when a recycled row is measured again.
        int clamped = clampScrollX(getScrollX());
        if (clamped != getScrollX()) {
            scrollTo(clamped, 0);
        }
    }

    /**
     * x is in this view's coordinates, without the scroll.
     */
    private boolean isTouchOnContent(int x) {
        if (mContentView == null) {
            return false;
        }
        int scrollX = getScrollX();
        return x >= mContentView.getLeft() - scrollX && x < mContentView.getRight() - scrollX;
    }

    /**
     * dx above 0 is a drag to the right, which shows the left menu or closes the right one.
     */
    private boolean canDrag(int dx) {
        if (dx < 0) {
            return rightMenuWidth() > 0 || getScrollX() < 0;
        } else {
            return leftMenuWidth() > 0 || getScrollX() > 0;
        }
    }

    private void startDrag() {
        mDragging = true;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mCloseOnUp = isMenuOpen() && isTouchOnContent(x);
                // The content must not get the tap that closes the menu.
                return mCloseOnUp;
            case MotionEvent.ACTION_MOVE: {
                int dx = x - mDownX;
                int dy = y - mDownY;
                if (Math.abs(dx) > mScaledTouchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                    startDrag();
                    mLastX = x;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE: {
                if (!mDragging) {
                    int dx = x - mDownX;
                    int dy = y - mDownY;
                    if (Math.abs(dx) > mScaledTouchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                        startDrag();
                        mLastX = x;
                    }
                }
                if (mDragging) {
                    scrollTo(clampScrollX(getScrollX() + mLastX - x), 0);
                }
                mLastX = x;
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mScaledMaximumFlingVelocity);
                    settle(mVelocityTracker.getXVelocity());
                } else if (mCloseOnUp) {
                    smoothCloseMenu();
                }
                resetTouch();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (mDragging || mCloseOnUp) {
                    settle(0);
                }
                resetTouch();
                break;
            }
        }
        return true;
    }

    private void resetTouch() {
        mDragging = false;
        mCloseOnUp = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Snaps open or closed after a drag: a fling decides by its direction, otherwise the menu opens
     * when more than half of it shows.
     */
    private void settle(float velocityX) {
        int scrollX = getScrollX();
        boolean fling = Math.abs(velocityX) >= mScaledMinimumFlingVelocity;
        if (scrollX > 0) {
            int menuWidth = rightMenuWidth();
            if (fling ? velocityX < 0 : scrollX > menuWidth / 2) {
                smoothOpenMenu(menuWidth);
            } else {
                smoothCloseMenu();
            }
        } else if (scrollX < 0) {
            int menuWidth = leftMenuWidth();
            if (fling ? velocityX > 0 : -scrollX > menuWidth / 2) {
                smoothOpenMenu(-menuWidth);
            } else {
                smoothCloseMenu();
            }
        }
    }

    /**
     * Told when a row's menu snaps open, so an adapter can close it when another row is touched.
     */
    public interface OnOpenListener {
        void open(SwipeMenuLayout layout);
    }
}
