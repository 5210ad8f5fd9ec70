// Stand-in for MPAndroidChart's PieDataSet (com.github.mikephil.charting.data), only as the app calls it.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The slices of a pie with their colours and the label settings it is given. */
public class PieDataSet {

    /** Where the value and entry labels are placed relative to their slice. */
    public enum ValuePosition {
        OUTSIDE_SLICE
    }

    private final List<PieEntry> mEntries;
    private final String mLabel;
    private List<Integer> mColors;
    private float mSliceSpace;
    private float mSelectionShift;
    private float mValueLinePart1OffsetPercentage;
    private float mValueLinePart1Length;
    private float mValueLinePart2Length;
    private ValuePosition mXValuePosition;
    private ValuePosition mYValuePosition;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries;
        mLabel = label;
        mColors = new ArrayList<>();
        mColors.add(Color.LTGRAY);
    }

    /** Space between slices. */
    public void setSliceSpace(float sliceSpace) {
        mSliceSpace = sliceSpace;
    }

    /** How far a highlighted slice moves out. */
    public void setSelectionShift(float selectionShift) {
        mSelectionShift = selectionShift;
    }

    /** Slice colours, taken by position (repeating when there are fewer colours than entries). */
    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    /** Where the value line starts, in percent of the slice radius. */
    public void setValueLinePart1OffsetPercentage(float valueLinePart1OffsetPercentage) {
        mValueLinePart1OffsetPercentage = valueLinePart1OffsetPercentage;
    }

    /** Length of the value line's first part. */
    public void setValueLinePart1Length(float valueLinePart1Length) {
        mValueLinePart1Length = valueLinePart1Length;
    }

    /** Length of the value line's second part. */
    public void setValueLinePart2Length(float valueLinePart2Length) {
        mValueLinePart2Length = valueLinePart2Length;
    }

    /** Position of the entry labels. */
    public void setXValuePosition(ValuePosition xValuePosition) {
        mXValuePosition = xValuePosition;
    }

    /** Position of the values. */
    public void setYValuePosition(ValuePosition yValuePosition) {
        mYValuePosition = yValuePosition;
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public List<Integer> getColors() {
        return mColors;
    }
}
