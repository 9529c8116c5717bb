package com.garberen.s9edge.mp3music.musicplayer;

import android.media.AudioManager;
import android.widget.SeekBar;

/**
 * Volume bar of the Hadu overlay panel and of SongActLib: the progress is the music stream volume.
 */
class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final AudioManager audioManager;

    VolumeChangeListener(Hadu hadu) {
        this.audioManager = hadu.audioManager;
    }

    VolumeChangeListener(SongActLib activity, AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Same as VolumeSeekListener: the progress is the stream volume index, and flag 0 shows
        // no system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
