// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting.utils), only as the app calls it.
package com.github.mikephil.charting.utils;

/** Only named in the IValueFormatter signature; the stand-in charts have no view port to describe. */
public class ViewPortHandler {
}
