// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting.data), only as the app calls it.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

/** The data set a PieChart shows, with the value text settings it is given. */
public class PieData {

    private final PieDataSet mDataSet;
    private IValueFormatter mValueFormatter;
    private float mValueTextSize;
    private int mValueTextColor;

    public PieData(PieDataSet dataSet) {
        mDataSet = dataSet;
    }

    /** Formatter for the value labels. */
    public void setValueFormatter(IValueFormatter valueFormatter) {
        mValueFormatter = valueFormatter;
    }

    /** Text size of the value labels. */
    public void setValueTextSize(float valueTextSize) {
        mValueTextSize = valueTextSize;
    }

    /** Text colour of the value labels. */
    public void setValueTextColor(int valueTextColor) {
        mValueTextColor = valueTextColor;
    }

    public PieDataSet getDataSet() {
        return mDataSet;
    }
}
