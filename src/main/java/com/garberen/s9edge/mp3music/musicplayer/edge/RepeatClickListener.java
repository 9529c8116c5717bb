/*
 * Skips to the next track, reading the playback settings from preferences on each tap. The status
 * from "noti" is replaced by 11, the shuffled-queue code, when the "shuffle" flag is on. For
 * example, status 1 with shuffle on sends playNext the values 11 and true.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class RepeatClickListener implements View.OnClickListener {
    private final EdgeMusicPanel controller;
    RepeatClickListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int status = preferences.getInt("status", 0);
        SharedPreferences sPrefs = controller.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        int playStatus = sPrefs.getBoolean("shuffle", false)? 11: status;
        boolean isShuffle = sPrefs.getBoolean("shuffle", false);

        SharedPreferences rPrefs = controller.context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Whichever branch is taken, the result is the stored "repeat" value, or "off" when none
        // is saved.
        String isRepeat = rPrefs.getString("repeat", "off").equals("on")?
                rPrefs.getString("repeat", "off"): rPrefs.getString("repeat", "off").equals("one")?
                rPrefs.getString("repeat", "off"):
                rPrefs.getString("repeat", "off");

        PlaybackControls.playNext(controller.context, playStatus, isShuffle, isRepeat);
    }
}
