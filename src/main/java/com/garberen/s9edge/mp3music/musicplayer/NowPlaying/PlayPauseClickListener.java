/*
 * Toggles playback from the play/pause view. An inactive view means pause, so playback and
 * animation are paused and the view is flipped. An active view means play: with SongService
 * running, playback and animation resume. Otherwise songPosition is restored from the saved "sno",
 * the saved "status" is written back, the service is started and the song is redrawn.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class PlayPauseClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    PlayPauseClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.playPauseView.isActive()) {
            PlaybackControls.pause(fragment.getActivity());
            fragment.playPauseView.toggle();
            try {
                fragment.animView.pauseAnimation();
            } catch (Exception e) {

            }
        } else {
            fragment.playPauseView.toggle();
            if (MusicQuery.isServiceRunningByName(SongService.class.getName(), fragment.getActivity())) {
                PlaybackControls.play(fragment.getActivity());
                try {
                    fragment.animView.resumeAnimation();
                } catch (Exception e) {

                }
            } else {
                try {
                    fragment.animView.startAnimation();
                } catch (Exception e) {

                }
                SharedPreferences prefs = fragment.getActivity().getSharedPreferences(fragment.prefsName, fragment.getActivity().MODE_PRIVATE);
                // isShuffled is cleared before the service starts, which is the flag
                // updatePlayPauseState reads.
                AppState.isShuffled = false;
                AppState.songPosition = prefs.getInt("sno", 0);
                SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(fragment.prefsName, fragment.getActivity().MODE_PRIVATE).edit();
                // Writes back the stored status, defaulting to 0, so the key exists even when it
                // was absent.
                editor.putInt("status", prefs.getInt("status", 0));
                editor.commit();

                Intent intentservice = new Intent(fragment.getActivity(),
                        SongService.class);
                fragment.getActivity().startService(intentservice);
                try {
                    // Errors while redrawing are ignored, so a missing intent does not undo the
                    // started playback.
                    fragment.showSong(fragment.status);
                } catch (Exception e) {

                }

            }
        }
    }
}
