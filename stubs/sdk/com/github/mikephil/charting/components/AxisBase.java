// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting.components), only as the app calls it.
package com.github.mikephil.charting.components;

/** Only named in the IAxisValueFormatter signature. */
public class AxisBase {
}
