// Stand-in for MPAndroidChart's Entry (com.github.mikephil.charting.data), only as the app calls it.
package com.github.mikephil.charting.data;

/** One value of a data set. */
public class Entry {

    private final float mY;

    public Entry(float y) {
        mY = y;
    }

    /** The value, read by the chart when it draws. */
    public float getY() {
        return mY;
    }
}
