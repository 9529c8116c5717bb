/*
 * Opens EditTagActivity from NowPlayingFragment for its static current song, sending album id,
 * display string, album, artist, song id and path as extras. Unlike the reloading listeners, it
 * gives up on failure and shows a toast.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagFragmentClickListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    EditTagFragmentClickListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    /**
     * Any failure, including a null currentSong, is printed and a message is shown.
     */
    public void onClick(View v) {
        try {
            Intent i = new Intent(owner.getActivity(), EditTagActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("album_id", NowPlayingFragment.currentSong
                    .getAlbumId());
            // String values pass through "" +, so a null album or artist becomes "null"; the long
            // ids and the path are put as they are.
            extras.putString("name", "" + NowPlayingFragment.currentSong.toString());
            extras.putString("album", "" + NowPlayingFragment.currentSong.getAlbum());
            extras.putString("artist", "" + NowPlayingFragment.currentSong.getArtist());
            extras.putLong("songId", NowPlayingFragment.currentSong.getSongId());
            extras.putString("path", NowPlayingFragment.currentSong.getPath());
            i.putExtras(extras);
            owner.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(v.getContext(), "Unable to open tag editor", Toast.LENGTH_SHORT).show();
        }
    }
}
