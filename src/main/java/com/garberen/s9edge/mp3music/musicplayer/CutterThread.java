package com.garberen.s9edge.mp3music.musicplayer;

import java.io.File;
import java.io.IOException;

/**
 * Writes the frames of the loaded song between the start and end marks (in ms) into a new .mp3
 * named from the title, in the folder of the chosen output type, then has the activity register
 * it in MediaStore on the UI thread. On failure the dialog closes and a toast tells so.
 */
class CutterThread extends Thread {

    final SongCutterActivity activity;
    final CharSequence title;
    final long start;
    final long end;
    final int duration;
    String outPath;

    CutterThread(final SongCutterActivity activity, final CharSequence title, final long start,
                 final long end, final int duration) {
        super();
        this.activity = activity;
        this.title = title;
        this.start = start;
        this.end = end;
        this.duration = duration;
    }

    public void run() {
        try {
            outPath = activity.buildOutputPath(title, ".mp3");
            if (outPath == null) {
                throw new IOException("No free file name for " + title);
            }
            int startFrame = activity.timeToFrame(start / 1000.0);
            int endFrame = activity.timeToFrame(end / 1000.0);
            activity.soundFile.writeFile(new File(outPath), startFrame, endFrame - startFrame);
            activity.runOnUiThread(new CutSavedRunnable(this));
        } catch (final Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new CutFailedRunnable(this));
        }
    }
}
