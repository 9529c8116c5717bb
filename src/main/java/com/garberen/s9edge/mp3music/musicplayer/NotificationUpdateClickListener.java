/*
 * Click handler that loads the stored play mode from the "noti" preferences (default 0) into
 * Hadu.playMode. It replaces the mode with 11 when the "shuffle" flag is set, then calls
 * PlaybackControls.playPrevious with that mode.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.view.View;

class NotificationUpdateClickListener implements View.OnClickListener {
    final Hadu hadu;

     NotificationUpdateClickListener( Hadu hadu) {
        this.hadu = hadu;
    }

    public void onClick(View v) {
        this.hadu.getSharedPreferences("noti", Context.MODE_PRIVATE);
        Hadu.playMode = this.hadu.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        if (this.hadu.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            // 11 overrides any stored status whenever shuffle is on.
            Hadu.playMode = 11;
        }
        PlaybackControls.playPrevious(this.hadu.getApplicationContext(), Hadu.playMode);
    }
}
