package com.garberen.s9edge.mp3music.musicplayer.oblique;

/**
 * Direction of a linear gradient across the oblique view, in the order of the gradient-angle
 * attribute values 0 to 7.
 */
public enum GradientDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    TOP_TO_BOTTOM,
    BOTTOM_TO_TOP,
    LEFT_TOP_TO_RIGHT_BOTTOM,
    RIGHT_TOP_TO_LEFT_BOTTOM,
    RIGHT_BOTTOM_TO_LEFT_TOP,
    LEFT_BOTTOM_TO_RIGHT_TOP
}
