/*
 * Background thread that decodes the picked song file with SoundFile, reporting progress through
 * the given listener. Whatever the outcome, it dismisses the progress dialog. On failure, either a
 * null result or an exception, it shows an error toast. On success it posts CutReadyRunnable to
 * the UI thread, unless the dialog was cancelled meanwhile.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.RingDroid.ProgressListener;
import com.garberen.s9edge.mp3music.musicplayer.RingDroid.SoundFile;

class CutSongThread extends Thread {

    final CutterSongItemClickListener parent;
    final SongCutterActivity activity;
    final ProgressListener mProgressListener;
    /**
     * The song is kept here for the preview player, which reads its path through this thread.
     */
    final Song song;

    CutSongThread(final CutterSongItemClickListener songItemClickListener, final com.garberen.s9edge.mp3music.musicplayer.RingDroid.ProgressListener progressListener, final Song pojoSongItem) {
        super();
        parent = songItemClickListener;
        activity = songItemClickListener.activity;
        mProgressListener = progressListener;
        song = pojoSongItem;
    }

    public void run() {
        try {
            // The result is stored on the activity, so later steps read the decoded file from
            // there.
            parent.activity.soundFile = SoundFile.create(parent.activity.outputFile.getAbsolutePath(), mProgressListener);
            if (parent.activity.soundFile == null) {
                parent.activity.progressDialog.dismiss();
                // Toasts need a looper, so show it on the UI thread
                parent.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(parent.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                parent.activity.progressDialog.dismiss();
                // isPlaying turns false when the user cancels the progress dialog, so a cancelled
                // load never opens the panel.
                if (parent.activity.isPlaying) {
                    parent.activity.runOnUiThread(new CutReadyRunnable(this));
                }
            }
        } catch (final Exception e) {
            parent.activity.progressDialog.dismiss();
            e.printStackTrace();
            parent.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(parent.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
