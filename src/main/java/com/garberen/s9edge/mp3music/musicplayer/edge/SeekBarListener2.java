/*
 * Seeks playback only when the user releases the seek bar thumb, passing the bar's progress
 * unchanged to PlaybackControls.seekTo; dragging alone does nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final MusicPanel musicPanel;

    SeekBarListener2(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // A NullPointerException thrown while seeking is caught and ignored.
            PlaybackControls.seekTo(MusicPanel.context, seekBar.getProgress());
        } catch (NullPointerException e) {

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}
