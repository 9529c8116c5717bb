/*
 * Opens ArtistActivity for the artist of MusicPanel.currentSong, passing only the artist name; a
 * click while no song is set is ignored.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;

/**
 * Opens the artist screen for the panel's current song ("name" extra), in a new task.
 */
class GoToArtistClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    GoToArtistClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        // Checked first, since each getter call below needs a song.
        if (MusicPanel.currentSong == null) {
            return;
        }
        Intent intent = new Intent(MusicPanel.context, ArtistActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Only the artist name goes along; no id is passed.
        bundle.putString("name", MusicPanel.currentSong.getArtist());
        intent.putExtras(bundle);
        MusicPanel.context.startActivity(intent);
    }
}
