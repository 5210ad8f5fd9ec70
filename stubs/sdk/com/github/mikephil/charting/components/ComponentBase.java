// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting.components), only as the app calls it.
package com.github.mikephil.charting.components;

/** Shared base of the chart parts (description, legend) that can be switched on and off. */
public abstract class ComponentBase {

    private boolean mEnabled = true;

    /** Enables or disables this part of the chart. */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
