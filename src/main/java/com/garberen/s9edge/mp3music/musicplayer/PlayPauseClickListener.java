package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Handles the play/pause control. When the view is inactive, a tap pauses playback, flips the icon
 * and pauses the animation. Otherwise it flips the icon and resumes playback if SongService is
 * running, or starts the service from saved state if it isn't.
 */
class PlayPauseClickListener implements View.OnClickListener {
    final HaduKelsa activity;
    final AnimView view;

    PlayPauseClickListener(HaduKelsa activity, AnimView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // When isActive() is false a tap pauses. Otherwise it resumes, or starts the service.
        if (!HaduKelsa.playPauseView.isActive()) {
            PlaybackControls.pause(activity.getApplicationContext());
            HaduKelsa.playPauseView.toggle();
            view.pauseAnimation();
        } else {
            HaduKelsa.playPauseView.toggle();
            // The service is looked up by class name to choose between resuming and a fresh start.
            if(MusicQuery.isServiceRunningByName(SongService.class.getName(), activity))
            {
                view.resumeAnimation();
                PlaybackControls.play(activity.getApplicationContext());
            }
            else
            {
                // Service not running yet: restart playback from the saved queue position
                view.startAnimation();
                SharedPreferences prefs2 = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
                AppState.isShuffled = false;
                // The saved queue index "sno" defaults to 0, the first song.
                AppState.songPosition = prefs2.getInt("sno", 0);
                SharedPreferences.Editor editor1 = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                // Writes "status" back with its current value, or 0 if it was never stored, so the
                // key exists before the service starts.
                editor1.putInt("status", prefs2.getInt("status", 0));
                editor1.commit();
                Intent intent11 = new Intent(activity, SongService.class);
                activity.startService(intent11);
                // The track view is refreshed for the current playback source.
                activity.updateTrack(HaduKelsa.playbackSource);

            }
        }
    }
}
