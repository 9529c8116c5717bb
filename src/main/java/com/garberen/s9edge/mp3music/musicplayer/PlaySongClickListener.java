package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Play button handler. It resumes a service that is already running, or starts the service from
 * the saved song number and mode.
 */
class PlaySongClickListener implements View.OnClickListener {
    final Hadu activity;

    PlaySongClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // While the service runs, only playback resumes and the play/pause buttons swap. No saved
        // state is read.
        if (MusicUtils.isServiceRunning(SongService.class.getName(), this.activity)) {
            PlaybackControl.play(this.activity.getApplicationContext());
            Hadu.pauseButton.setVisibility(View.VISIBLE);
            Hadu.miniPauseButton.setVisibility(View.VISIBLE);
            Hadu.playButton.setVisibility(View.GONE);
            Hadu.miniPlayButton.setVisibility(View.GONE);
            return;
        }
        // The mode comes from "noti"/"status". When the shuffle flag is on, it is replaced by 11.
        Hadu.playStatus = activity.getSharedPreferences("noti", 0).getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            Hadu.playStatus = 11;
        }
        PlayerState.songPaused = false;
        PlayerState.songIndex = activity.getSharedPreferences("noti", 0).getInt("sno", 0);
        Intent  intent = new Intent(this.activity, SongService.class);
        Bundle bundle2 = new Bundle();
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("noti", 0).edit();
        // commit() writes the mode synchronously, before the service is started below.
        editor.putInt("status", Hadu.playStatus);
        editor.commit();
        activity.startService(intent);
        Hadu.updatePlayState();
        Hadu.refreshNowPlaying(Hadu.playStatus);
        intent = new Intent();
        // The UPDATE broadcast carries the same mode under "ii".
        intent.setAction("com.fourhorsemen.broadcast.UPDATE");
        bundle2 = new Bundle();
        bundle2.putInt("ii", Hadu.playStatus);
        intent.putExtras(bundle2);
        activity.sendBroadcast(intent);
    }
}
