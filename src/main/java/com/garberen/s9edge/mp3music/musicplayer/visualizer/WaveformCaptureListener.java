/*
 * Feeds each waveform capture from the Visualizer into CircularVisCustom's waveform field, then
 * calls postInvalidate, which works off the UI thread; FFT callbacks do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.visualizer;

import android.media.audiofx.Visualizer;

/**
 * Hands each captured waveform to the circular visualizer and redraws it.
 */
class WaveformCaptureListener implements Visualizer.OnDataCaptureListener {
    final CircularVisCustom view;

    WaveformCaptureListener(CircularVisCustom view) {
        this.view = view;
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        view.waveform = waveform;
        view.postInvalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }
}
