/*
 * Starts or resumes playback from the panel's play button. When SongService is already running, it
 * only resumes and swaps the buttons; otherwise it restores the saved queue position, starts the
 * service and announces the status by broadcast.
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

class PlayClickListener2 implements View.OnClickListener {
    final MusicPanel musicPanel;

    PlayClickListener2(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        boolean mservice = MusicQuery.isServiceRunningByName(SongService.class
                .getName(), MusicPanel.context);

        if(mservice == true){
            PlaybackControls.play(MusicPanel.context);
            MusicPanel.pauseButton.setVisibility(View.VISIBLE);
            MusicPanel.playButton.setVisibility(View.GONE);
        } else {
            SharedPreferences spf = MusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            int status = spf.getInt("status", 0);
            // When the shuffle preference is on, the saved status is replaced with 11, the
            // shuffled queue.
            if (MusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
                status = 11;
            }
            // Cleared before updatePlayButton below, which then shows pause and hides play.
            AppState.isShuffled = false;

            // Restores the saved track index from "sno", which updateNowPlaying uses to pick
            // currentSong.
            AppState.songPosition = spf.getInt("sno", 0);
            Bundle bundle = new Bundle();

            Intent playintent = new Intent(MusicPanel.context, SongService.class);
            SharedPreferences.Editor edit = MusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();

            edit.putInt("status", status);
            // commit writes synchronously, so the status is stored before the service starts.
            edit.commit();

            MusicPanel.context.startService(playintent);

            MusicPanel.updatePlayButton();
            musicPanel.updateNowPlaying(status);

            Intent associateIntent = new Intent();
            associateIntent.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle extra = new Bundle();
            extra.putInt("ii", status);
            associateIntent.putExtras(extra);
            // Receivers of this action get the status under the "ii" extra.
            MusicPanel.context.sendBroadcast(associateIntent);
        }

    }
}
