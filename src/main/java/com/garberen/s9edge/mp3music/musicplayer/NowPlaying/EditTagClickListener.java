/*
 * Opens the tag editor for the fragment's current song when the view is clicked, passing the
 * song's album id, title, album, artist, song id and path as extras.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    EditTagClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any failure, including a null currentSong, is printed and a message is shown.
        try {
            Intent intent = new Intent(fragment.getActivity(), EditTagActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("album_id", fragment.currentSong.getAlbumId());
            // Name, album and artist are prefixed with an empty string, so a null value is sent as
            // the text "null" rather than as a null extra.
            bundle.putString("name", "" + fragment.currentSong.toString());
            bundle.putString("album", "" + fragment.currentSong.getAlbum());
            bundle.putString("artist", "" + fragment.currentSong.getArtist());
            bundle.putLong("songId", fragment.currentSong.getSongId());
            // The path has no such prefix, so a null path stays a null extra.
            bundle.putString("path", fragment.currentSong.getPath());
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(view.getContext(), "Unable to open tag editor", Toast.LENGTH_SHORT).show();
        }
    }
}
