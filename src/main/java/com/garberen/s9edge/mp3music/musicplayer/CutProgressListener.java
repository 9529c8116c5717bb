/*
 * Progress callback for decoding the chosen song. It updates the progress dialog at most once per
 * 100 ms, using durationMs as the time of the last update. It answers with isPlaying, which the
 * dialog's cancel listener clears.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.garberen.s9edge.mp3music.musicplayer.RingDroid.ProgressListener;

class CutProgressListener implements ProgressListener {

    private final CutterSongItemClickListener parent;

    CutProgressListener(final CutterSongItemClickListener songItemClickListener) {
        parent = songItemClickListener;
    }

    @Override
    public boolean reportProgress(final double fractionComplete) {
        final long now = parent.activity.nowMillis();
        // For example, with a dialog max of 100 and fractionComplete 0.42, the bar is set to 42.
        if (now - parent.activity.durationMs > 100L) {
            parent.activity.progressDialog.setProgress((int) (parent.activity.progressDialog.getMax() * fractionComplete));
            parent.activity.durationMs = now;
        }
        return parent.activity.isPlaying;
    }
}
