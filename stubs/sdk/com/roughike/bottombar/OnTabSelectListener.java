// Stand-in for BottomBar's OnTabSelectListener (com.roughike.bottombar), only as the app calls it.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

/** Told the id of the tab that became selected. */
public interface OnTabSelectListener {

    void onTabSelected(@IdRes int tabId);
}
