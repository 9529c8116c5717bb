/*
 * Play button handler. If SongService is already running, it resumes through PlaybackControls and
 * swaps the play buttons for pause buttons. Otherwise it restarts playback from the saved "noti"
 * status and "sno" index, starts the service and broadcasts the mode.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PlaySongClickListener implements View.OnClickListener {
    final Hadu activity;

    PlaySongClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.activity)) {
            PlaybackControls.play(this.activity.getApplicationContext());
            Hadu.btnpause.setVisibility(View.VISIBLE);
            Hadu.btnPlay1.setVisibility(View.VISIBLE);
            Hadu.btnplay.setVisibility(View.GONE);
            Hadu.btnPlay2.setVisibility(View.GONE);
            return;
        }
        // With no service running, the saved status picks the source, for example 1 after an album
        // was tapped; a saved shuffle flag overrides it with 11.
        Hadu.playMode = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            Hadu.playMode = 11;
        }
        AppState.isShuffled = false;
        AppState.songPosition = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("sno", 0);
        Intent  intent = new Intent(this.activity, SongService.class);
        Bundle bundle2 = new Bundle();
        android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        // The possibly overridden mode is stored back as the status before startService is called.
        editor.putInt("status", Hadu.playMode);
        editor.commit();
        activity.startService(intent);
        Hadu.updateButtonVisibility();
        Hadu.refreshNowPlaying(Hadu.playMode);
        intent = new Intent();
        intent.setAction("com.fourhorsemen.broadcast.UPDATE");
        bundle2 = new Bundle();
        bundle2.putInt("ii", Hadu.playMode);
        intent.putExtras(bundle2);
        activity.sendBroadcast(intent);
    }
}
