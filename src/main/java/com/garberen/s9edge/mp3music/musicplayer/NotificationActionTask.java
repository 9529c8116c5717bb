/*
 * Runs the action chosen by how many times the notification button was pressed, read from the
 * broadcast's pressCount. One press toggles playback based on AppState.isShuffled. Two presses
 * skip to the next song using the stored shuffle and repeat settings. Any other count does
 * nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

class NotificationActionTask implements Runnable {
    final NotificationBroadcast broadcast;
    final Context context;

    NotificationActionTask(NotificationBroadcast host, Context context) {
        this.broadcast = host;
        this.context = context;
    }

    @Override
    public void run() {
        Log.d("D: ", "" + broadcast.pressCount);

        // When isShuffled is false the player is paused; otherwise play is called.
        if (broadcast.pressCount == 1) {
            if (!AppState.isShuffled) {
                PlaybackControls.pause(context);
            } else {
                PlaybackControls.play(context);
            }
        }

        if (broadcast.pressCount == 2) {
            // Next Song
            boolean shuffle;
            String repeat;

            SharedPreferences sharedPreferencesShuffle;
            sharedPreferencesShuffle = context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);

            // Shuffle defaults to false when it was never stored.
            if (!sharedPreferencesShuffle.getBoolean("shuffle", false)) {
                shuffle = false;
            } else {
                shuffle = true;
            }

            SharedPreferences sharedPreferencesRepeat;
            sharedPreferencesRepeat = context.getSharedPreferences("repeat", Context.MODE_PRIVATE);

            // Every branch passes the stored repeat string through unchanged, defaulting to "off".
            // For example, a stored "one" reaches playNext as "one".
            if (sharedPreferencesRepeat.getString("repeat", "off").equals("on")) {
                repeat = sharedPreferencesRepeat.getString("repeat", "off");
            } else if (sharedPreferencesRepeat.getString("repeat", "off").equals("one")) {
                repeat = sharedPreferencesRepeat.getString("repeat", "off");
            } else {
                repeat = sharedPreferencesRepeat.getString("repeat", "off");
            }

            PlaybackControls.playNext(context, broadcast.playstatus, shuffle, repeat);
        }
    }
}
