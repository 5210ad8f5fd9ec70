/*
 * Lets the caller decide, through a flag, whether the content counts as able to scroll up. While
 * the flag is true the pull-to-refresh gesture is not started. init sets the spinner colours and
 * clears the flag, which enables pulling.
 */
package com.norvatia.loho.ui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.norvatia.loho.R;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {

    public MultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isCanScrollUp = true;

    public void setCanScroll(boolean isCanScrollUp) {
        this.isCanScrollUp = isCanScrollUp;
    }

    /**
     * Ignores the real child and returns only the flag, which starts as true until init or
     * setCanScroll changes it.
     */
    @Override
    public boolean canChildScrollUp() {
        return isCanScrollUp;
    }

    public void init(){
        setColorSchemeResources(R.color.holo_blue_light, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        isCanScrollUp = false;
    }

}
