/*
 * Keeps a RelativeLayout header moving in step with an AppBarLayout inside a CoordinatorLayout.
 * The coordinator first asks layoutDependsOn which sibling to follow, then calls
 * onDependentViewChanged each time that app bar moves, and the header's translation is set from
 * the app bar's top. Every nested scroll is accepted, but the pre-scroll hook consumes nothing.
 */
package com.norvatia.loho.ui.widget.behavoir;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BrandHeaderBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {

    public BrandHeaderBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //依赖AppBar
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                                   RelativeLayout child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    //当依赖的View发生改变
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child,
                                          View dependency) {
        // Negating the top cancels the app bar's motion: if the bar scrolls up to a top of -120,
        // the header gets a translationY of 120. Returning true tells the coordinator that the
        // child's position changed.
        child.setTranslationY(-dependency.getTop());
        return true;
    }

    /**
     * Accepting every nested scroll means this behavior receives the pre-scroll callbacks on any
     * axis.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        return true;
    }

    /**
     * The consumed array is left untouched, so the full dx and dy stay with the scrolling view.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RelativeLayout child,
                                  View target, int dx, int dy, int[] consumed) {

    }
}
