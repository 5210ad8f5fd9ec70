package com.norvatia.loho.ui.widget.scanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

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
}
