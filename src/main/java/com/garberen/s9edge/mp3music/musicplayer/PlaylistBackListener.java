/*
 * Finishes the PlaylistActivity it was built with whenever its view is clicked, closing the
 * playlist screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PlaylistBackListener implements View.OnClickListener {

    final PlaylistActivity activity;
    PlaylistBackListener(PlaylistActivity playlistActivity) {
        activity = playlistActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
