/*
 * Click handler for the music tab of the cutter panel. It sets outputType to "Music" and leaves
 * only the music indicator visible, the same state CutReadyRunnable sets when the panel opens.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class MusicTabClickListener implements android.view.View.OnClickListener {

    final CutReadyRunnable parent;

    MusicTabClickListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    public void onClick(View view) {
        parent.parent.activity.outputType = "Music";
        parent.parent.activity.musicIndicator.setVisibility(View.VISIBLE);
        parent.parent.activity.ringtoneIndicator.setVisibility(View.GONE);
        parent.parent.activity.alarmIndicator.setVisibility(View.GONE);
        parent.parent.activity.notificationIndicator.setVisibility(View.GONE);
    }
}
