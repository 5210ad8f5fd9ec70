// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting.components), only as the app calls it.
package com.github.mikephil.charting.components;

/** Holds the legend settings it is given; the stand-in chart does not draw a legend. */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        VERTICAL
    }

    private LegendVerticalAlignment mVerticalAlignment;
    private LegendHorizontalAlignment mHorizontalAlignment;
    private LegendOrientation mOrientation;
    private boolean mDrawInside;

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        mVerticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        mHorizontalAlignment = horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        mOrientation = orientation;
    }

    /** Whether the legend is drawn inside the chart area. */
    public void setDrawInside(boolean drawInside) {
        mDrawInside = drawInside;
    }
}
