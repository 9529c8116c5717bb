/*
 * Handles the play button on the PlayerController panel. If the song service is already running,
 * it resumes playback and swaps the play and pause buttons. Otherwise it rebuilds the saved
 * playback state from preferences, stores the queue type, starts the service, redraws the panel
 * for the restored song and sends an update broadcast.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

/**
 * Starts playback from the current position or restores saved state.
 */
class PlayButtonListener implements View.OnClickListener {
    final PlayerController screen;

    PlayButtonListener(PlayerController screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A running service already holds a queue, so it only needs a play command; the restore
        // branch below runs only when no service is running.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), PlayerController.context)) {
            com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.play(PlayerController.context);

            PlayerController.pauseButton.setVisibility(View.VISIBLE);
            PlayerController.playButton.setVisibility(View.GONE);
        } else {
            SharedPreferences bb = PlayerController.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            int playStatus = bb.getInt("status", 0);
            SharedPreferences shuffle = PlayerController.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            boolean shuffleOn = shuffle.getBoolean("shuffle", false);
            // An active shuffle setting overrides the saved queue type with 11, the code loadSong
            // uses for the seeded shuffled queue.
            if (shuffleOn) {
                playStatus = 11;
            }
            AppState.isShuffled = false;

            // AppState.songPosition is restored from the saved index "sno", default 0, so loadSong
            // and the service start from the last song.
            AppState.songPosition = bb.getInt("sno", 0);

            Bundle args = new Bundle();
            Intent intent = new Intent(PlayerController.context,
                    SongService.class);
            SharedPreferences.Editor editor = PlayerController.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            editor.putInt("status", playStatus);
            // commit writes synchronously, so the chosen status is on disk before startService is
            // called.
            editor.commit();
            PlayerController.context.startService(intent);
            // AppState.isShuffled was set to false above, so this shows the pause button and hides
            // the play button.
            PlayerController.updatePlayPauseButtons();
            screen.loadSong(playStatus);

            Intent intentNoti = new Intent();
            // The broadcast carries the status code under the key "ii", with 11 whenever shuffle
            // is on.
            intentNoti.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            int ii = playStatus;
            bundle.putInt("ii", ii);
            intentNoti.putExtras(bundle);
            PlayerController.context.sendBroadcast(intentNoti);


        }
    }
}
