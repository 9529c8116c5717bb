/*
 * Moves playback to the previous track: it reads the saved status, switches to the shuffled-queue
 * status 11 when shuffle is on, and calls PlaybackControls.playPrevious.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PlayModeClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    PlayModeClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View view) {
        int st = MusicPanel.context.getSharedPreferences("noti",
                Context.MODE_PRIVATE).getInt("status", 0);
        SharedPreferences mp = MusicPanel.context
                .getSharedPreferences("shuffle", Context.MODE_PRIVATE);

        // The shuffle flag defaults to false, so when the preference is unset the saved status is
        // kept.
        if(mp.getBoolean("shuffle", false) != false){
            st = 11;
        }
        PlaybackControls.playPrevious(MusicPanel.context, st);
    }
}
