package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;

/**
 * Opens the album screen of the panel's current song, with the extras the now-playing screen
 * passes ("fdfd" album id, "name", empty "status"). The panel lives in a service, so the activity
 * gets a new task.
 */
class GoToAlbumClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    GoToAlbumClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        if (MusicPanel.currentSong == null) {
            return;
        }
        Intent intent = new Intent(MusicPanel.context, AlbumActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putLong("fdfd", MusicPanel.currentSong.getAlbumId());
        bundle.putString("name", MusicPanel.currentSong.getAlbum());
        bundle.putString("status", "");
        intent.putExtras(bundle);
        MusicPanel.context.startActivity(intent);
    }
}
