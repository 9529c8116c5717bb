/*
 * Play button handler with two paths. When SongService is already running, it only resumes
 * playback and shows the pause button. Otherwise it rebuilds the playback state from preferences:
 * the stored status, replaced by 11 when shuffle is on, and the stored song position. It then
 * saves the status, starts SongService, refreshes the panel and broadcasts the status on the
 * UPDATE action.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class PlayClickListener3 implements View.OnClickListener {

    final EdgePanelController panel;

    PlayClickListener3(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), EdgePanelController.context)) {
            PlaybackControls.play(EdgePanelController.context);
            EdgePanelController.pauseButton.setVisibility(View.VISIBLE);
            EdgePanelController.playButton.setVisibility(View.GONE);
        } else {
            SharedPreferences notiPrefs = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            int status = notiPrefs.getInt("status", 0);
            SharedPreferences shufflePrefs = EdgePanelController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            // Shuffle overrides any stored status with 11, the shuffled-queue mode of
            // updateCurrentSong. Example: status 1 with shuffle on saves and broadcasts 11.
            if (shufflePrefs.getBoolean("shuffle", false)) {
                status = 11;
            }

            // Clearing isShuffled makes updatePlayPauseButton below show the pause button.
            AppState.isShuffled = false;
            AppState.songPosition = notiPrefs.getInt("sno", 0);

            Bundle bundle = new Bundle();
            Intent serviceIntent = new Intent(EdgePanelController.context, SongService.class);
            SharedPreferences.Editor editor = EdgePanelController.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            // commit writes the status synchronously, before the service is started.
            editor.putInt("status", status);
            editor.commit();
            EdgePanelController.context.startService(serviceIntent);
            this.panel.updatePlayPauseButton();
            // Passes the status chosen here, not the one the controller read at construction.
            this.panel.updateCurrentSong(status);

            Intent updateIntent = new Intent();
            updateIntent.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle extras = new Bundle();
            // The "ii" extra carries the same status that was just saved.
            extras.putInt("ii", status);
            updateIntent.putExtras(extras);
            EdgePanelController.context.sendBroadcast(updateIntent);
        }

    }
}
