/*
 * Click handler that plays the next track. It collects three inputs for PlaybackControls.playNext:
 * the saved status, whether shuffle is on, and the repeat mode. It also stores the status in the
 * static MainActivity.playStatus.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

class RepeatClickListener3 implements View.OnClickListener {
    final MainActivity activity;

    RepeatClickListener3(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        boolean shuffleOn;
        // The status comes from the "noti" preferences (default 0) and is set before the shuffle
        // override below.
        MainActivity.playStatus = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        Log.d("stat", "" + MainActivity.playStatus);
        // Shuffle on forces status 11 and passes shuffleOn = true into playNext. Shuffle off
        // keeps the saved status with shuffleOn = false.
        if (this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            shuffleOn = true;
            MainActivity.playStatus = 11;
        } else {
            shuffleOn = false;
        }
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Every branch returns the stored "repeat" value, or "off" if none is stored. For example,
        // a stored "one" gives "one", and an empty preference file gives "off".
        String str = sharedPreferences.getString("repeat", "off").equals("on") ? "on" : sharedPreferences.getString("repeat", "off").equals("one") ? sharedPreferences.getString("repeat", "off") : sharedPreferences.getString("repeat", "off");
        PlaybackControls.playNext(this.activity.getApplicationContext(), MainActivity.playStatus, shuffleOn, str);
    }
}
