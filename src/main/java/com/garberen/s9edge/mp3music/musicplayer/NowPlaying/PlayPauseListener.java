/*
 * Click handler for the play/pause view that either pauses, resumes a running SongService, or
 * starts the service from saved state. The view's active flag decides the action and is toggled in
 * both branches. A cold start restores AppState.songPosition from "sno" in the "noti" prefs,
 * clears AppState.isShuffled, starts SongService and refreshes the fragment's now-playing views.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class PlayPauseListener implements View.OnClickListener {

    final NowPlayingFragment2 fragment;

    PlayPauseListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View button) {
        if (!NowPlayingFragment2.playPauseView.isActive()) {
            PlaybackControls.pause(this.fragment.getActivity());
            NowPlayingFragment2.playPauseView.toggle();
        } else {
            NowPlayingFragment2.playPauseView.toggle();
            // A running service needs only a play command; otherwise the saved position has to be
            // restored before the service starts.
            if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.fragment.getActivity())) {
                PlaybackControls.play(this.fragment.getActivity());
            } else {
                SharedPreferences mPrefs = this.fragment.getActivity()
                        .getSharedPreferences(NowPlayingFragment2.prefsName,
                                Context.MODE_PRIVATE);
                AppState.isShuffled = false;
                AppState.songPosition = mPrefs.getInt("sno", 0);
                SharedPreferences.Editor editor = this.fragment.getActivity()
                        .getSharedPreferences(NowPlayingFragment2.prefsName,
                                Context.MODE_PRIVATE).edit();
                // Writes the stored status back, so a missing entry becomes an explicit 0; commit
                // saves synchronously, before startService runs.
                editor.putInt("status", mPrefs.getInt("status", 0));
                editor.commit();
                Intent intent = new Intent(this.fragment.getActivity(),
                        SongService.class);
                this.fragment.getActivity().startService(intent);
                this.fragment.updateNowPlaying(this.fragment.playMode);
            }
        }
    }
}
