// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting.data), only as the app calls it.
package com.github.mikephil.charting.data;

/** One slice's value with its label. */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(float value, String label) {
        super(value);
        mLabel = label;
    }
}
