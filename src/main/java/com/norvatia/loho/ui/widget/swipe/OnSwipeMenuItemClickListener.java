package com.norvatia.loho.ui.widget.swipe;

/**
 * Called when a menu item of a swiped row is tapped.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       the row, so the listener can close its menu
     * @param adapterPosition adapter position of the row's holder
     * @param menuPosition    index of the tapped item within its menu
     * @param direction       1 for the left menu, -1 for the right menu
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
