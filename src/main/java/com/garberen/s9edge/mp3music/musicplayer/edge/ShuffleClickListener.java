/*
 * A click handler that calls PlaybackControls.playPrevious with a mode taken from two private
 * preference files.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleClickListener implements View.OnClickListener {
    final EdgePanelController panel;

    ShuffleClickListener(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    public void onClick(View v) {
        int status = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        // If the shuffle flag is set the mode is 11. Otherwise it is the stored noti status, which
        // defaults to 0.
        int mode = EdgePanelController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false) ? 11 : status;
        PlaybackControls.playPrevious(EdgePanelController.context, mode);
    }
}
