/*
 * Handles the next button on the PlayerController panel. It reads the saved queue type, the
 * shuffle flag and the repeat mode from preferences and passes all three to
 * PlaybackControls.playNext, using the shuffled-queue code 11 whenever shuffle is on.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Skips to the next song, respecting repeat and shuffle modes.
 */
class RepeatButtonListener implements View.OnClickListener {
    final PlayerController screen;

    RepeatButtonListener(PlayerController screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences shared = PlayerController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int playStatus = shared.getInt("status", 0);
        SharedPreferences shuffle = PlayerController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        boolean shuffleOn = shuffle.getBoolean("shuffle", false);
        // With shuffle on, the saved queue type is replaced by 11, the shuffled-queue code.
        if (shuffleOn) {
            playStatus = 11;
        }
        boolean isShuffled = shuffle.getBoolean("shuffle", false);

        SharedPreferences repeatObj = PlayerController.context.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Each branch below re-reads the same key, so isRepeat ends as the stored value ("on",
        // "one" or anything else), with "off" when nothing is saved.
        String isRepeat = repeatObj.getString("repeat", "off");
        if (isRepeat.equals("on")) {
            isRepeat = repeatObj.getString("repeat", "off");
        } else if (isRepeat.equals("one")) {
            isRepeat = repeatObj.getString("repeat", "off");
        } else {
            isRepeat = repeatObj.getString("repeat", "off");
        }
        // For example, a saved status of 2, shuffle on and repeat "one" give playNext(context, 11,
        // true, "one").
        com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.playNext(PlayerController.context, playStatus, isShuffled, isRepeat);
    }
}
