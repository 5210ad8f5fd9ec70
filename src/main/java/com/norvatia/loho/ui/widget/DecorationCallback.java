/*
 * Supplies, for each list position, a numeric group id and a string for that group.
 */
package com.norvatia.loho.ui.widget;

public interface DecorationCallback {
    long getGroupId(int position);
    String getGroupFirstLine(int position);
}
