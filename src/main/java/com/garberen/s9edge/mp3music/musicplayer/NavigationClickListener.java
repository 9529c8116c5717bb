/*
 * Navigation button handler for SongActLib. A click finishes the activity and changes no other
 * state here.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class NavigationClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;

    NavigationClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        this.activity.finish();
    }
}
