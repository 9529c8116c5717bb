/*
 * Cancel handler for the decoding progress dialog. It clears isPlaying, which makes
 * CutProgressListener return false and keeps CutSongThread from opening the cutter panel.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ProgressCancelListener implements android.content.DialogInterface.OnCancelListener {

    private final CutterSongItemClickListener parent;

    ProgressCancelListener(final CutterSongItemClickListener songItemClickListener) {
        parent = songItemClickListener;
    }

    public void onCancel(final DialogInterface dialog) {
        parent.activity.isPlaying = false;
    }
}
