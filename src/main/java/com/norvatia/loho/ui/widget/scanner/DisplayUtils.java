package com.norvatia.loho.ui.widget.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/**
 * Screen size and orientation helpers for the scanner views.
 */
public class DisplayUtils {

    /**
     * The size of the default display in pixels, e.g. 1080x1920 on a portrait phone.
     */
    public static Point getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point screenResolution = new Point();
        display.getSize(screenResolution);
        return screenResolution;
    }

    /**
     * Portrait when the screen is narrower than it is tall, landscape otherwise.
     */
    public static int getScreenOrientation(Context context) {
        Point screenResolution = getScreenResolution(context);
        if (screenResolution.x < screenResolution.y) {
            return Configuration.ORIENTATION_PORTRAIT;
        }
        return Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The camera size whose ratio is closest to targetRatio; among equal ratios the one whose
     * short side is closest to shortSide. Null when there are no sizes.
     */
    public static Camera.Size closestSize(List<Camera.Size> sizes, double targetRatio, int shortSide) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        int bestSideDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratioDiff = Math.abs((double) size.width / size.height - targetRatio);
            int sideDiff = Math.abs(size.height - shortSide);
            if (ratioDiff < bestRatioDiff - 0.01
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && sideDiff < bestSideDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestSideDiff = sideDiff;
            }
        }
        return best;
    }
}
