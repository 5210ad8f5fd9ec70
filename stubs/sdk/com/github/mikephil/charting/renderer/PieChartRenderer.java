// Stand-in for MPAndroidChart's PieChartRenderer (com.github.mikephil.charting.renderer), only as the app calls it.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

/** Holds the paint the PieChart fills its center hole with. */
public class PieChartRenderer {

    private final Paint mHolePaint;

    public PieChartRenderer() {
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
    }

    /** The paint of the center hole; setting its colour changes the hole colour. */
    public Paint getPaintHole() {
        return mHolePaint;
    }
}
