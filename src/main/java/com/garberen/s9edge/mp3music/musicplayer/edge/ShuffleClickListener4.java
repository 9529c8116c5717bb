/*
 * Asks PlaybackControls for the previous track. It passes the source code stored as "status" in
 * the "noti" preferences, or 11 when the "shuffle" flag is set. Example: with status 2 and shuffle
 * on, 11 is sent; with shuffle off, 2 is sent, and 0 if nothing is stored.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleClickListener4 implements View.OnClickListener {
    final PlayerController host;

    ShuffleClickListener4(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences notiPrefs = host.context.getSharedPreferences("noti", Activity.MODE_PRIVATE);
        int playStatus = notiPrefs.getInt("status", 0);
        SharedPreferences p = host.context.getSharedPreferences("shuffle", Activity.MODE_PRIVATE);
        // Shuffle mode overrides the stored playback source
        if (p.getBoolean("shuffle", false))
            playStatus = 11;
        PlaybackControls.playPrevious(host.context, playStatus);
    }
}
