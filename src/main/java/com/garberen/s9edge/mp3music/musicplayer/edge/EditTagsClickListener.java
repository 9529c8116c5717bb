/*
 * Starts EditTagActivity for MusicPanel.currentSong, packing its album id, display name, album,
 * artist, song id and file path into the extras; a click while no song is set does nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

/**
 * Opens the tag editor for the panel's current song, with the extras the now-playing screen
 * passes, in a new task.
 */
class EditTagsClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    EditTagsClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        // No current song means no extras to fill, so the click is dropped.
        if (MusicPanel.currentSong == null) {
            return;
        }
        Intent intent = new Intent(MusicPanel.context, EditTagActivity.class);
        // The panel is shown from a service, so starting an activity needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong("album_id", MusicPanel.currentSong.getAlbumId());
        // The name extra is the song's toString(), not a separate title field.
        bundle.putString("name", MusicPanel.currentSong.toString());
        bundle.putString("album", MusicPanel.currentSong.getAlbum());
        bundle.putString("artist", MusicPanel.currentSong.getArtist());
        bundle.putLong("songId", MusicPanel.currentSong.getSongId());
        bundle.putString("path", MusicPanel.currentSong.getPath());
        intent.putExtras(bundle);
        MusicPanel.context.startActivity(intent);
    }
}
