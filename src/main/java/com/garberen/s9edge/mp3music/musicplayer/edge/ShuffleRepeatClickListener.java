/*
 * Next-button handler. It takes the queue mode from the "noti" status, forced to 11 when shuffle
 * is on, adds the shuffle flag and the repeat mode ("off" by default), and passes all three to
 * PlaybackControls.playNext.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleRepeatClickListener implements View.OnClickListener {

    final EdgePanelController panel;

    ShuffleRepeatClickListener(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences notiPrefs = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int i = notiPrefs.getInt("status", 0);
        SharedPreferences shufflePrefs = EdgePanelController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        // Example: status 2 with shuffle on becomes 11, so playNext receives 11 instead of 2.
        if (shufflePrefs.getBoolean("shuffle", false)) {
            i = 11;
        }

        boolean shuffle = shufflePrefs.getBoolean("shuffle", false);
        String repeatMode = EdgePanelController.context.getSharedPreferences("repeat", Context.MODE_PRIVATE).getString("repeat", "off");
        PlaybackControls.playNext(EdgePanelController.context, i, shuffle, repeatMode);
    }
}
