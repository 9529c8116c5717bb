/*
 * Opens EditTagActivity for NowPlayingFragment3's current song, passing its album id, display
 * string, album, artist, song id and file path as extras so the editor has the song's tags and
 * location.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagClickListener2 implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    EditTagClickListener2(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    /**
     * Any failure, including a null currentSong, is printed and a message is shown.
     */
    public void onClick(View v) {
        try {
            Intent i = new Intent(owner.getActivity(), EditTagActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("album_id", NowPlayingFragment3.currentSong
                    .getAlbumId());
            // The name comes from the song's toString(), and the "" + prefix turns a null album or
            // artist into the text "null" rather than a null extra.
            extras.putString("name", "" + NowPlayingFragment3.currentSong.toString());
            extras.putString("album", "" + NowPlayingFragment3.currentSong.getAlbum());
            extras.putString("artist", "" + NowPlayingFragment3.currentSong.getArtist());
            extras.putLong("songId", NowPlayingFragment3.currentSong.getSongId());
            // The path is put without that prefix, so a null path arrives as null.
            extras.putString("path", NowPlayingFragment3.currentSong.getPath());
            i.putExtras(extras);
            owner.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(v.getContext(), "Unable to open tag editor", Toast.LENGTH_SHORT).show();
        }
    }
}
