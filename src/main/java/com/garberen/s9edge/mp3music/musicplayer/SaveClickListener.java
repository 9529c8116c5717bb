/*
 * Save button handler. It refuses an empty range with a toast. Otherwise it stops a running
 * preview and calls startCutting with the name typed in the name field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.Toast;

class SaveClickListener implements android.view.View.OnClickListener {

    final CutReadyRunnable parent;

    SaveClickListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    public void onClick(View view) {
        // Equal start and end times mean a zero-length cut.
        if (parent.parent.activity.startFrame != parent.parent.activity.endFrame) {
            if (parent.parent.activity.mediaPlayer != null && parent.parent.activity.mediaPlayer.isPlaying()) {
                parent.parent.activity.mediaPlayer.release();
                parent.parent.activity.mediaPlayer = null;
            }
            // The arguments go in this order: name, then endFrame, then startFrame.
            parent.parent.activity.startCutting(parent.parent.activity.songNameEdit.getText().toString(), parent.parent.activity.endFrame, parent.parent.activity.startFrame);
        } else {
            Toast.makeText(parent.parent.activity, R.string.length_of_the_song_cannot_be_zero, Toast.LENGTH_LONG).show();
        }
    }
}
