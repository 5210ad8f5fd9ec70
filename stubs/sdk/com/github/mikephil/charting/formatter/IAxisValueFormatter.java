// Stand-in for MPAndroidChart's IAxisValueFormatter (com.github.mikephil.charting.formatter), only as the app calls it.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Turns an axis value into its label text. */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
