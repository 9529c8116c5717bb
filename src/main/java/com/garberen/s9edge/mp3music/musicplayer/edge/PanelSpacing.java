/*
 * Converts a stored span percentage into pixels of screen width, from a separate portrait or
 * landscape preference.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;

public class PanelSpacing extends PrefsBase {
    public static int getPanelSpan(Context context) {
        if (DisplayUtils.getOrientation(context) == 1) {
            // Orientation 1 uses panels_span; e.g. 20 on a 1080-pixel-wide screen gives (int)
            // (0.20 * 1080) = 216. A missing key gives 0.
            return (int) ((((float) getPrefInt(context, "panels_span", 0)) / 100.0f) * ((float) DisplayUtils.getScreenWidth(context)));
        }
        // Landscape also scales by screen width, not height.
        return (int) ((((float) getPrefInt(context, "panels_span_landscape", 0)) / 100.0f) * ((float) DisplayUtils.getScreenWidth(context)));
    }
}
