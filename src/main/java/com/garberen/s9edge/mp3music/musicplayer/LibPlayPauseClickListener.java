/*
 * Play/pause button handler for the now-playing screen, keeping playback and the AnimView
 * animation in step. Pausing stops both. Resuming does one of two things. If SongService is
 * running, it resumes both. If not, it starts the animation fresh and launches the service from
 * the first song, unshuffled.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class LibPlayPauseClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;
    final AnimView    animView;

    LibPlayPauseClickListener(final SongActLib activity, final AnimView v) {
        this.activity = activity;
        animView = v;
    }

    public void onClick(final View v) {
        // Branches on the view's state before toggle flips it. False pauses both playback
        // and the animation.
        if (!SongActLib.playPauseView.isActive()) {
            PlaybackControls.pause(this.activity.getApplicationContext());
            SongActLib.playPauseView.toggle();
            animView.pauseAnimation();
        } else {
            SongActLib.playPauseView.toggle();
            // The service check decides between a resume and a cold start.
            final boolean mServiceRunning = MusicQuery.isServiceRunningByName(SongService.class.getName(), this.activity);
            if (mServiceRunning) {
                animView.resumeAnimation();
                PlaybackControls.play(this.activity.getApplicationContext());
            } else {
                animView.startAnimation();
                // A cold start begins unshuffled at position 0. It writes status 0 to the noti
                // preferences with commit, which finishes before the service is started.
                AppState.isShuffled = false;
                AppState.songPosition = 0;

                final SharedPreferences editor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
                final SharedPreferences.Editor notiEditor = editor.edit();
                notiEditor.putInt("status", 0);
                notiEditor.commit();

                final Intent intent = new Intent(this.activity, SongService.class);
                this.activity.startService(intent);
            }
        }
    }

}
