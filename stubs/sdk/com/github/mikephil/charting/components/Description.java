// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting.components), only as the app calls it.
package com.github.mikephil.charting.components;

/** The chart's description text, which the app only disables. */
public class Description extends ComponentBase {
}
