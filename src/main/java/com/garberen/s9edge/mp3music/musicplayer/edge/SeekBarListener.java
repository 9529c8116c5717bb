/*
 * Seeks playback on the EdgeMusicPanel only when the user lets go of the progress bar, so no seek
 * commands are sent while the thumb is being dragged.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.widget.SeekBar;

/**
 * Seeks to the selected position when user stops dragging the song progress bar.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final EdgeMusicPanel screen;

    SeekBarListener(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // The released bar position is sent as the seek target, and any exception is printed
            // rather than passed on to the UI.
            com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.seekTo(EdgeMusicPanel.context, seekBar.getProgress());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
