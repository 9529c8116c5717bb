/*
 * Seeks only when the user lets go of the seek bar, sending the bar's progress to
 * PlaybackControls.seekTo. Moves during a drag send nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {

    final PlayerController host;

    SeekBarTouchListener(PlayerController playerController) {
        host = playerController;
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
        // A NullPointerException from the seek is caught and ignored.
        try {
            PlaybackControls.seekTo(host.context, seekBar.getProgress());
        } catch (NullPointerException ne) {
        }
    }
}
