/*
 * Static helpers that set alpha or a translation on a view, going through ViewTransformAnimation's
 * per-view instance when isPreHoneycomb is set and calling the View setters directly otherwise.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public final class ViewTransforms {

    public static void setAlphaCompat( View view,  float value) {
        if(ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.getInstance(view).setAlpha(value);
        }
        else {
            view.setAlpha(value);
        }
    }

    public static void setTranslationYCompat( View view,  float value) {
        if(ViewTransformAnimation.isPreHoneycomb) {
            ViewTransformAnimation.getInstance(view).setTranslationX(value);
        }
        else {
            view.setTranslationX(value);
        }
    }
}
