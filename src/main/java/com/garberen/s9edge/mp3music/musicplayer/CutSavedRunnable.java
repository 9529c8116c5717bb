package com.garberen.s9edge.mp3music.musicplayer;

/**
 * On the UI thread once the cut is written: closes the dialog and saves the new file as the
 * chosen type.
 */
class CutSavedRunnable implements Runnable {

    final CutterThread parent;

    CutSavedRunnable(final CutterThread cutterThread) {
        parent = cutterThread;
    }

    public void run() {
        parent.activity.progressDialog.dismiss();
        parent.activity.saveAsRingtone(parent.title, parent.outPath, parent.duration);
    }
}
