/*
 * Seek bar listener that sets the music stream volume to the bar's progress on every change.
 * onCreateView sets the bar's maximum to the stream maximum, so progress maps one to one onto
 * volume steps, and flag 0 asks for no system volume UI.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final NowPlayingFragment2 fragment;

    VolumeChangeListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar volumeBar, int progress,
                                  boolean fromUser) {
        this.fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar volumeBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar volumeBar) {

    }
}
