/*
 * Click handler that closes the album screen by finishing the AlbumActivity it was built with.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class AlbumCloseListener implements View.OnClickListener {
    final AlbumActivity activity;
    AlbumCloseListener(AlbumActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
