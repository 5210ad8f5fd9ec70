// Stand-in for BottomBar (com.roughike.bottombar), only as the app calls it.
package com.roughike.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A plain horizontal tab bar: the child views declared inside it in the layout are the tabs and
 * each child's id is its tab id. Clicking a child selects it; the selected child is
 * setSelected(true), the others false. The first tab is selected by default.
 */
public class BottomBar extends LinearLayout {

    private OnTabSelectListener mOnTabSelectListener;
    private int mCurrentPosition;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabAtPosition(position);
                }
            });
        }
        updateSelectedStates();
    }

    /** Registers the listener and reports the currently selected tab to it at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
        if (listener != null && getChildCount() > 0) {
            listener.onTabSelected(getChildAt(mCurrentPosition).getId());
        }
    }

    /** Selects the tab at the position; the listener is told when the selection changes. */
    public void selectTabAtPosition(int position) {
        if (position == mCurrentPosition) return;
        mCurrentPosition = position;
        updateSelectedStates();
        if (mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(getChildAt(position).getId());
        }
    }

    private void updateSelectedStates() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == mCurrentPosition);
        }
    }
}
