/*
 * Holds six mutable floats: x and y offsets, scales and pivots.
 */
package com.garberen.s9edge.mp3music.musicplayer;

final class FloatValues {
    float offsetX;
    float offsetY;
    float scaleX;
    float scaleY;
    float pivotX;
    float pivotY;
}
