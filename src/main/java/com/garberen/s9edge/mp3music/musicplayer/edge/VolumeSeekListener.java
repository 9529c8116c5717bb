/*
 * A seek bar listener that seeks playback once, to the bar's final progress, when the user lifts
 * their finger.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EdgePanelController panel;

    VolumeSeekListener(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            // Seeking waits for onStopTrackingTouch, so dragging sends no intermediate seeks; any
            // failure is printed and the bar is left where it stopped.
            PlaybackControls.seekTo(EdgePanelController.context, seekBar.getProgress());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
