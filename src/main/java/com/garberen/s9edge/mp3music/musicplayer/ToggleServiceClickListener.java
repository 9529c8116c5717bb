/*
 * Play button handler. If SongService is already running, it resumes through PlaybackControls.play
 * and shows the playing buttons. Otherwise it restores the play mode and song number from "noti",
 * using mode 11 when the shuffle flag is set, and writes the mode back. It then starts
 * SongService, refreshes Hadu's buttons and now-playing view, and broadcasts the mode as "ii" in
 * an UPDATE intent.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class ToggleServiceClickListener implements View.OnClickListener {
    final Hadu hadu;

     ToggleServiceClickListener( Hadu hadu) {
        this.hadu = hadu;
    }

    public void onClick(View v) {
        // In the running case, no preferences are read or written.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.hadu)) {
            PlaybackControls.play(this.hadu.getApplicationContext());
            Hadu.btnpause.setVisibility(View.VISIBLE);
            Hadu.btnPlay1.setVisibility(View.VISIBLE);
            Hadu.btnplay.setVisibility(View.GONE);
            Hadu.btnPlay2.setVisibility(View.GONE);
            return;
        }
          Log.d("here22", "Here22");
        Bundle extras = new Bundle();
        SharedPreferences share = this.hadu.getSharedPreferences("noti", Context.MODE_PRIVATE);
        // Example: a stored status of 3 with shuffle on gives playMode 11, and 11 is the value
        // written back and broadcast.
        Hadu.playMode = share.getInt("status", 0);
        if (this.hadu.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            Hadu.playMode = 11;
        }
        AppState.isShuffled = false;
        // songPosition comes from "sno", defaulting to 0, and is set before the service is
        // started.
        AppState.songPosition = share.getInt("sno", 0);
        Intent intent = new Intent(this.hadu, SongService.class);
        SharedPreferences.Editor ed = this.hadu.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        ed.putInt("status", Hadu.playMode);
        // The mode is committed synchronously before startService, so the stored status matches
        // the broadcast value.
        ed.commit();
        this.hadu.startService(intent);
        Hadu.updateButtonVisibility();
        Hadu.refreshNowPlaying(Hadu.playMode);
        Intent msg = new Intent();
        msg.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", Hadu.playMode);
        msg.putExtras(bundle);
        this.hadu.sendBroadcast(msg);
    }
}
