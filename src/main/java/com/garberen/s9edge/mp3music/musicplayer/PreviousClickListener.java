/*
 * Skip-back handler. A click calls PlaybackControls.playPrevious with the application context and
 * SongActLib's current playlist type, without reading the shuffle or repeat settings.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PreviousClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;

    PreviousClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        PlaybackControls.playPrevious(this.activity.getApplicationContext(), SongActLib.playlistType);

    }
}
