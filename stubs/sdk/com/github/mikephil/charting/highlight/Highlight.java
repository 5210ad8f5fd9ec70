// Stand-in for MPAndroidChart's Highlight (com.github.mikephil.charting.highlight), only as the app calls it.
package com.github.mikephil.charting.highlight;

/** A highlighted value; the app only passes a null array of these to clear highlighting. */
public class Highlight {
}
