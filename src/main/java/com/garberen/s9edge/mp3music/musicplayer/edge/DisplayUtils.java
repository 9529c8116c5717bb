package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen measures the first-theme panel is placed with.
 */
public class DisplayUtils {

    /**
     * Height of the system status bar in pixels, or 0 when the platform does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * How far right of its open position the panel starts: one screen width, so the closed panel
     * lies just past the right edge and is dragged in from there.
     */
    public static int getInitialXOffset(Context context) {
        return getScreenWidth(context);
    }

    /**
     * x of the open panel. The panel window is as wide as the screen (MATCH_PARENT in
     * EdgeIconHelper.createBaseLayoutParams), so the open panel starts at the window's origin.
     */
    public static float getLeftEdge(Context context) {
        return 0f;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Configuration orientation: 1 is portrait, 2 landscape.
     */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
