package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.Toast;

/**
 * On the UI thread when the cut could not be written: closes the dialog and tells the user.
 */
class CutFailedRunnable implements Runnable {

    final CutterThread parent;

    CutFailedRunnable(final CutterThread cutterThread) {
        parent = cutterThread;
    }

    public void run() {
        parent.activity.progressDialog.dismiss();
        Toast.makeText(parent.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
    }
}
