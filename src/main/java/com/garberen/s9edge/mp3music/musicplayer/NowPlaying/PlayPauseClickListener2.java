/*
 * Handles NowPlayingFragment's play/pause button. When the button is not active it pauses through
 * PlaybackControls; when it is active it resumes a running SongService, or, with no service
 * running, restores the saved song position from preferences, starts the service and redraws the
 * current song. The button toggle and the animation view follow each branch.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class PlayPauseClickListener2 implements View.OnClickListener {
    final NowPlayingFragment owner;

    PlayPauseClickListener2(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (!NowPlayingFragment.playPauseView.isActive()) {
            PlaybackControls.pause(owner.getActivity());
            NowPlayingFragment.playPauseView.toggle();
            // Animation calls are wrapped so a missing or failing animView never blocks the play
            // or pause action.
            try {
                owner.animView.pauseAnimation();
            } catch (Exception ignored) {

            }
        } else {
            NowPlayingFragment.playPauseView.toggle();
            if (MusicQuery.isServiceRunningByName(
                    SongService.class.getName(), owner.getActivity())) {
                PlaybackControls.play(owner.getActivity());
                try {
                    owner.animView.resumeAnimation();
                } catch (Exception ignored) {
                }

            } else {
                // With no service running, playback starts cold: the position comes from the saved
                // "sno" value, 0 if absent, and isShuffled is cleared before the service starts.
                try {
                    owner.animView.startAnimation();
                } catch (Exception ignored) {
                }

                SharedPreferences prefs = owner.getActivity()
                        .getSharedPreferences(
                                NowPlayingFragment.prefsName,
                                owner.getActivity().MODE_PRIVATE);
                AppState.isShuffled = false;
                AppState.songPosition = prefs
                        .getInt("sno", 0);
                SharedPreferences.Editor editor = owner
                        .getActivity()
                        .getSharedPreferences(
                                NowPlayingFragment.prefsName,
                                owner.getActivity().MODE_PRIVATE)
                        .edit();
                // The stored "status" is read and written back unchanged, 0 if absent, so the key
                // exists before SongService is started.
                editor.putInt("status", prefs.getInt(
                        "status", 0));
                editor.commit();
                Intent playIntent = new Intent(owner.getActivity(),
                        SongService.class);
                owner.getActivity().startService(playIntent);
                owner.displaySong(owner.sourceType);
            }
        }

    }
}
