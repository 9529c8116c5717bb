/*
 * Stand-in for an unidentified start-up SDK call (obfuscated, nothing else refers to it): no SDK
 * runs here, so the call does nothing.
 */
package com.bloom;

import android.app.Activity;

public class Hoko {

    public static void x(Activity activity) {
    }
}
