/*
 * Steps back to the previous track. It passes PlaybackControls.playPrevious the saved "noti"
 * status, or 11 for the shuffled queue when the "shuffle" preference is on.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleClickListener2 implements View.OnClickListener {
    private final EdgeMusicPanel controller;
    ShuffleClickListener2(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int status = preferences.getInt("status", 0);
        SharedPreferences sPrefs = controller.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        // For example, status 5 with shuffle off stays 5.
        int playStatus = sPrefs.getBoolean("shuffle", false)? 11: status;
        PlaybackControls.playPrevious(controller.context, playStatus);
    }
}
