package com.bloom;

import android.app.Activity;

/**
 * Stand-in for an unidentified start-up SDK call (obfuscated, nothing else refers to it). It
 * only notes which activity started it; no SDK runs here.
 */
public class Hoko {

    private static String startedBy;

    public static void x(Activity activity) {
        startedBy = activity.getClass().getName();
    }
}
