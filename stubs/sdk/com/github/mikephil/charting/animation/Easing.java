// Stand-in for MPAndroidChart's Easing (com.github.mikephil.charting.animation), only as the app calls it.
package com.github.mikephil.charting.animation;

public class Easing {

    /** The easing curves an animation can be given. */
    public enum EasingOption {
        EaseInOutQuad
    }
}
