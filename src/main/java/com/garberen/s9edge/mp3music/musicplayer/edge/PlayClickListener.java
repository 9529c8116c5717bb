/*
 * Handles the play buttons on the EdgeMusicPanel. If the song service is running, it sends a play
 * command and shows the pause state on both button pairs. Otherwise it restores the queue type and
 * song index from preferences, stores the queue type, starts the service, updates the now-playing
 * view and broadcasts the status code.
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
 * Starts or resumes playback and updates the notification and UI.
 */
class PlayClickListener implements View.OnClickListener {
    final EdgeMusicPanel screen;

    PlayClickListener(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Both the small and the main play/pause pairs are switched together so they stay in step.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), EdgeMusicPanel.context)) {
            com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.play(EdgeMusicPanel.context);
            EdgeMusicPanel.pauseButton.setVisibility(View.VISIBLE);
            EdgeMusicPanel.playButton.setVisibility(View.GONE);
            EdgeMusicPanel.pauseMainButton.setVisibility(View.VISIBLE);
            EdgeMusicPanel.playMainButton.setVisibility(View.GONE);
        } else {
            // Restore playback state and start service
            SharedPreferences webPref = EdgeMusicPanel.context.getSharedPreferences("noti",
                    Context.MODE_PRIVATE);
            int playStatus = webPref.getInt("status", 0);
            SharedPreferences shuffle = EdgeMusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            boolean shuffleOn = shuffle.getBoolean("shuffle", false);
            // With shuffle on, the saved queue type is replaced by 11, the shuffled-queue code.
            if (shuffleOn) {
                playStatus = 11;
            }
            AppState.isShuffled = false;
            // The saved index "sno", default 0, becomes the current song position before the
            // service starts.
            AppState.songPosition = webPref.getInt("sno", 0);
            Bundle args = new Bundle();
            Intent intent = new Intent(EdgeMusicPanel.context,
                    SongService.class);
            SharedPreferences.Editor editor = EdgeMusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            editor.putInt("status", playStatus);
            // commit writes synchronously, so the status is stored before startService runs.
            editor.commit();
            EdgeMusicPanel.context.startService(intent);
            EdgeMusicPanel.pauseButton.setVisibility(View.VISIBLE);
            EdgeMusicPanel.playButton.setVisibility(View.GONE);
            EdgeMusicPanel.pauseMainButton.setVisibility(View.VISIBLE);
            EdgeMusicPanel.playMainButton.setVisibility(View.GONE);
            // updateNowPlaying receives the same status code that was stored, so the panel reads
            // the same queue as the saved state.
            screen.updateNowPlaying(playStatus);
            int zz = playStatus;
            Intent intentNoti = new Intent();
            // The update broadcast carries the status code in the extra "ii"; for example, a saved
            // status of 5 with shuffle on is sent as 11.
            intentNoti.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            int ii = zz;
            bundle.putInt("ii", ii);
            intentNoti.putExtras(bundle);
            EdgeMusicPanel.context.sendBroadcast(intentNoti);
        }
    }


}
