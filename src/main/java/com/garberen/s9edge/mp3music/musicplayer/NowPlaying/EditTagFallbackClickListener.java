/*
 * Opens EditTagActivity with the current song's album id, display string, album, artist, song id
 * and path, the same extras the other tag-editor listeners send. If building them fails, the
 * fragment reloads currentSong from its status and the whole launch runs once more.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagFallbackClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    EditTagFallbackClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            Intent i = new Intent(owner.getActivity(), EditTagActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("album_id", NowPlayingFragment3.currentSong
                    .getAlbumId());
            // Because of the "" + prefix, a null album, artist or string value arrives as the text
            // "null"; the path extra has no prefix and can be null.
            extras.putString("name", "" + NowPlayingFragment3.currentSong.toString());
            extras.putString("album", "" + NowPlayingFragment3.currentSong.getAlbum());
            extras.putString("artist", "" + NowPlayingFragment3.currentSong.getArtist());
            extras.putLong("songId", NowPlayingFragment3.currentSong.getSongId());
            extras.putString("path", NowPlayingFragment3.currentSong.getPath());
            i.putExtras(extras);
            owner.startActivity(i);
        } catch (Exception e) {
            owner.loadCurrentSong(owner.status);
            Intent i = new Intent(owner.getActivity(), EditTagActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("album_id", NowPlayingFragment3.currentSong
                    .getAlbumId());
            extras.putString("name", "" + NowPlayingFragment3.currentSong.toString());
            extras.putString("album", "" + NowPlayingFragment3.currentSong.getAlbum());
            extras.putString("artist", "" + NowPlayingFragment3.currentSong.getArtist());
            extras.putLong("songId", NowPlayingFragment3.currentSong.getSongId());
            extras.putString("path", NowPlayingFragment3.currentSong.getPath());
            i.putExtras(extras);
            owner.startActivity(i);
        }
    }
}
