/*
 * Stand-in for SparkButton's SparkEventListener (com.varunest:sparkbutton is not served): told when
 * the button is tapped, with its image and its new checked state.
 */
package com.varunest.sparkbutton;

import android.widget.ImageView;

public interface SparkEventListener {

    void onEvent(ImageView button, boolean buttonState);
}
