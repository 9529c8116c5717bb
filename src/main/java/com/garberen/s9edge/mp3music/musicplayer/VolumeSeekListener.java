package com.garberen.s9edge.mp3music.musicplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Sets the music stream volume to the seek bar's progress on every change, whether from the user
 * or from code. Flags of 0 show no system volume UI.
 */
class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HaduKelsa activity;

    VolumeSeekListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
