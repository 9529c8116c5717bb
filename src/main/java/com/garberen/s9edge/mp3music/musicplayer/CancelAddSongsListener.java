/*
 * Does nothing for the negative button; AlertDialog closes itself after any button click, so no
 * dismiss call is needed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class CancelAddSongsListener implements DialogInterface.OnClickListener {

    final ArtistAddSongsClickListener parentListener;

    CancelAddSongsListener(ArtistAddSongsClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}

}
