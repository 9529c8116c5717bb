/*
 * Opens EditTagActivity for HaduKelsa.currentSong, which must be set before a click, passing its
 * album id, title, album, artist, song id and path as extras. The "" + concatenation turns a null
 * album or artist into the text "null".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditTagClickListener implements View.OnClickListener {
    final HaduKelsa activity;
    EditTagClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity,EditTagActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("album_id",HaduKelsa.currentSong.getAlbumId());
        bundle.putString("name","" + HaduKelsa.currentSong.toString());
        bundle.putString("album","" + HaduKelsa.currentSong.getAlbum());
        bundle.putString("artist","" + HaduKelsa.currentSong.getArtist());
        bundle.putLong("songId",HaduKelsa.currentSong.getSongId());
        bundle.putString("path",HaduKelsa.currentSong.getPath());
        i.putExtras(bundle);
        activity.startActivity(i);
    }
}
