package com.garberen.s9edge.mp3music.musicplayer.RangeSeekBar;

/**
 * Told the values of both thumbs of a CrystalRangeSeekbar whenever one of them moves.
 */
public interface RangeChangeListener {
    void onRangeChanged(Number minValue, Number maxValue);
}
