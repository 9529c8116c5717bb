/*
 * Starts or resumes playback from the main screen. When the song service is already running, it
 * only tells PlaybackControls to play. Otherwise it restores the saved status and song position
 * from preferences, saves the status back and starts the service. Both paths refresh the
 * now-playing display and swap the play button for the pause button.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

class PlaybackToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    PlaybackToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The service is running, so the existing player resumes and no new service is started.
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), activity)) {
            PlaybackControls.play(activity.getApplicationContext());
            MainActivity.playStatus = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
            Log.d("WORK_AGAPPA", "" + MainActivity.playStatus);
            // A stored shuffle flag forces status 11 before the display is updated; the second
            // branch applies the same rule.
            if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
                MainActivity.playStatus = 11;
            }
            MainActivity.updateNowPlaying(MainActivity.playStatus);
            // The play button hides and the pause button shows.
            MainActivity.playButton.setVisibility(View.GONE);
            MainActivity.pauseButton.setVisibility(View.VISIBLE);
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        SharedPreferences sharedPreferences = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
        MainActivity.playStatus = sharedPreferences.getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            MainActivity.playStatus = 11;
        }
        // The shuffled flag is cleared, and the queue position comes from the "sno" key, 0 if none
        // was saved.
        AppState.isShuffled = false;
        AppState.songPosition = sharedPreferences.getInt("sno", 0);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SongService.class);
        // The status, which may now be 11, is written with commit, which is synchronous, so it is
        // on disk before startService is called.
        editor.putInt("status", MainActivity.playStatus);
        editor.commit();
        activity.startService(intent);
        MainActivity.updateNowPlaying(MainActivity.playStatus);
        MainActivity.pauseButton.setVisibility(View.VISIBLE);
        MainActivity.playButton.setVisibility(View.GONE);
    }
}
