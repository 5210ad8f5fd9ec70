package com.norvatia.loho.ui.widget.swipe;

/**
 * Fills the two menus of a row when its holder is created. A menu left empty is not shown.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType);
}
