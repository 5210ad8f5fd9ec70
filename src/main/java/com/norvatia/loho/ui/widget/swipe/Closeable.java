package com.norvatia.loho.ui.widget.swipe;

/**
 * Handed to {@link OnSwipeMenuItemClickListener} so the listener can close the row whose menu
 * item was tapped.
 */
public interface Closeable {

    /**
     * Scrolls the row back until no menu is visible.
     */
    void smoothCloseMenu();
}
