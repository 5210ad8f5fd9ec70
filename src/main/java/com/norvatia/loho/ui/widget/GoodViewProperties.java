/*
 * Constant defaults: empty text, black colour, size 16, duration 800, distance and vertical
 * deltas, and alpha fading from 1 to 0.
 */
package com.norvatia.loho.ui.widget;

import android.graphics.Color;

public interface GoodViewProperties {
    String TEXT = "";
    int TEXT_COLOR = Color.BLACK;
    int TEXT_SIZE = 16;
    int DURATION = 800;
    int DISTANCE = 60;
    int FROM_Y_DELTA = 0;
    int TO_Y_DELTA = 60;
    float FROM_ALPHA = 1.0f;
    float TO_ALPHA = 0.0f;
}
