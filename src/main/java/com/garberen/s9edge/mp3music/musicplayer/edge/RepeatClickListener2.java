/*
 * Handles the next button on the EdgeMusicPanel. It reads the saved queue type, the shuffle flag
 * and the repeat mode from preferences and passes them to PlaybackControls.playNext, switching the
 * queue type to the shuffled-queue code 11 whenever shuffle is on.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Skips to the next song, applying repeat and shuffle modes.
 */
class RepeatClickListener2 implements View.OnClickListener {
    final EdgeMusicPanel screen;

    RepeatClickListener2(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences shared = EdgeMusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int playStatus = shared.getInt("status", 0);
        SharedPreferences shuffle = EdgeMusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        boolean shuffleOn = shuffle.getBoolean("shuffle", false);
        // With shuffle on, the saved status is replaced by 11, and isShuffled below reads the same
        // flag, so the two always agree.
        if (shuffleOn) {
            playStatus = 11;
        }
        boolean isShuffled = shuffle.getBoolean("shuffle", false);

        SharedPreferences repeatObj = EdgeMusicPanel.context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Each branch below reads the same key again, so isRepeat is the stored repeat mode, or
        // "off" when none is saved.
        String isRepeat = repeatObj.getString("repeat", "off");
        if (isRepeat.equals("on")) {
            isRepeat = repeatObj.getString("repeat", "off");
        } else if (isRepeat.equals("one")) {
            isRepeat = repeatObj.getString("repeat", "off");
        } else {
            isRepeat = repeatObj.getString("repeat", "off");
        }
        // For example, a saved status of 0, shuffle off and no repeat setting give
        // playNext(context, 0, false, "off").
        com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.playNext(EdgeMusicPanel.context, playStatus, isShuffled, isRepeat);
    }

}
