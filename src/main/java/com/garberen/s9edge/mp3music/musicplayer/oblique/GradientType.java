package com.garberen.s9edge.mp3music.musicplayer.oblique;

/**
 * Fill of the oblique view: a linear or radial gradient, or an image.
 */
public enum GradientType {
    LINEAR_GRADIENT,
    RADIAL_GRADIENT,
    IMAGE
}
