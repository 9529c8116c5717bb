/*
 * Click handler that plays the previous track. It picks the play mode from stored preferences and
 * records it in the static MainActivity.playStatus before calling PlaybackControls.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.view.View;

class NotiStatusClickListener implements View.OnClickListener {
    final MainActivity activity;

    NotiStatusClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The status is reread from the "noti" preferences on every click (default 0), so it
        // reflects the latest saved mode.
        MainActivity.playStatus = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        // When shuffle is on, the stored status is replaced by 11 before the call.
        if (this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            MainActivity.playStatus = 11;
        }
        PlaybackControls.playPrevious(this.activity.getApplicationContext(), MainActivity.playStatus);
    }
}
