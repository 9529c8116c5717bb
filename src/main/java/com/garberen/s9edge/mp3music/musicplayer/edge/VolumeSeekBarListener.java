package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume bar of the old-theme panel: the progress is the music stream volume.
 */
class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioManager audioManager;

    VolumeSeekBarListener(EdgeMusicPanel screen, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Flag 0: no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
