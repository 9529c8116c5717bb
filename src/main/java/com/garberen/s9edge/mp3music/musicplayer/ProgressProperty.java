/*
 * Lets ObjectAnimator read and write PlayPauseDrawable's progress through the raw Property API.
 * Each call casts the target to PlayPauseDrawable and the value to Float, so any other type throws
 * ClassCastException.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Property;

final class ProgressProperty extends Property {
    ProgressProperty(Class type, String name) {
        super(type, name);
    }

    @Override
    public Object get(Object o) {
        return getProgress((PlayPauseDrawable) o);
    }

    public Float getProgress(PlayPauseDrawable object) {
        return object.getProgress();
    }

    @Override
    public void set(Object o, Object o2) {
        setProgress((PlayPauseDrawable) o, (Float) o2);
    }

    public void setProgress(PlayPauseDrawable object, Float value) {
        object.setProgress(value);
    }
}
