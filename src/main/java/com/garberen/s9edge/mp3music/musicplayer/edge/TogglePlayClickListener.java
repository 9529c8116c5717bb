/*
 * Resumes playback on a tap. When SongService is already running, it calls PlaybackControls.play;
 * otherwise it restarts the service from the saved state. In the restart path, the saved status,
 * or 11 when shuffle is on, is written back to "noti" and songPosition is restored from "sno". The
 * panel and other listeners are then refreshed through updateNowPlaying and an UPDATE broadcast.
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

class TogglePlayClickListener implements View.OnClickListener {
    private final EdgeMusicPanel controller;
    TogglePlayClickListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {

        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), controller.context)) {
            PlaybackControls.play(controller.context);
            controller.pauseButton.setVisibility(View.VISIBLE);
            controller.playButton.setVisibility(View.GONE);
            controller.pauseMainButton.setVisibility(View.VISIBLE);
            controller.playMainButton.setVisibility(View.GONE);
        } else {
            SharedPreferences preferences = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            int status = preferences.getInt("status", 0);
            SharedPreferences sPrefs = controller.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            int playStatus = sPrefs.getBoolean("shuffle", false)? 11: status;
            // isShuffled is set to false, so the updatePlayPauseButtons call inside
            // updateNowPlaying leaves the pause buttons showing, matching the visibility set
            // below.
            AppState.isShuffled = false;
            // For example, a stored "sno" of 4 with status 1 reopens AppState.albumSongs at index
            // 4.
            AppState.songPosition = preferences.getInt("sno", 0);

            new Bundle();

            Intent startIntent = new Intent(controller.context, SongService.class);

            SharedPreferences prefs = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();

            // The status is committed before startService, so the stored value is in place when
            // the service starts.
            editor.putInt("status", playStatus);
            editor.commit();
            controller.context.startService(startIntent);
            controller.pauseButton.setVisibility(View.VISIBLE);
            controller.playButton.setVisibility(View.GONE);
            controller.pauseMainButton.setVisibility(View.VISIBLE);
            controller.playMainButton.setVisibility(View.GONE);
            controller.updateNowPlaying(playStatus);

            Intent i = new Intent();
            i.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle b = new Bundle();
            b.putInt("ii", playStatus);
            i.putExtras(b);
            controller.context.sendBroadcast(i);
        }
    }
}
