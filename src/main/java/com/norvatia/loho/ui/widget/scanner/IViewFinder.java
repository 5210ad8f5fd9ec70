package com.norvatia.loho.ui.widget.scanner;

import android.graphics.Rect;

/**
 * The overlay drawn above the camera preview. BarcodeScannerView only needs the framing
 * rectangle and the overlay size, to map the rectangle into preview coordinates.
 */
public interface IViewFinder {

    /**
     * Recomputes the framing rectangle and redraws; called each time the camera starts.
     */
    void setupViewFinder();

    /**
     * The area to decode, in the overlay's own pixels; null until the overlay has a size.
     */
    Rect getFramingRect();

    int getWidth();

    int getHeight();
}
