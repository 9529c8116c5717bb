/*
 * Skips to the next track: reads the saved status, replaces it with 11 when shuffle is on, and
 * passes it with the shuffle flag and the repeat mode to PlaybackControls.playNext.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class NextClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    NextClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        int st = MusicPanel.context.getSharedPreferences("noti",
                Context.MODE_PRIVATE).getInt("status", 0);
        SharedPreferences mp = MusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        if (mp.getBoolean("shuffle", false)) {
            st = 11;
        }
        boolean shuffled = mp.getBoolean("shuffle", false);
        String repeat;
        SharedPreferences sp = MusicPanel.context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Every branch assigns the same stored value, so repeat ends up as the saved string, or
        // "off" when none is stored.
        if (sp.getString("repeat", "off").equals("on")) {
            repeat = sp.getString("repeat", "off");
        } else if (sp.getString("repeat", "off").equals("one")) {
            repeat = sp.getString("repeat", "off");
        } else {
            repeat = sp.getString("repeat", "off");
        }
        PlaybackControls.playNext(MusicPanel.context, st, shuffled, repeat);
    }
}
