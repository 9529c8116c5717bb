/*
 * Updates the time labels and progress bar from SongService, then re-posts fragment.updateRunnable
 * one second later on fragment.handler, which forms a repeating loop. Values are read only while
 * the service is running and the bar exists. An exception before the re-post ends the loop.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class ProgressUpdater implements Runnable {
    final NowPlayingFragment2 fragment;

    ProgressUpdater(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (MusicQuery.isServiceRunningByName(SongService.class.getName(), fragment.getActivity())) {
                // Element 0 fills the current-time label, element 1 fills the total-time label and
                // element 2 sets the bar's progress.
                int[] playbackInfo = SongService.getPlaybackInfo();
                if (fragment.brightBar != null) {
                    NowPlayingFragment2.currentTimeView.setText(MusicQuery.formatDuration(playbackInfo[0]));
                    NowPlayingFragment2.totalTimeView.setText(MusicQuery.formatDuration(playbackInfo[1]));
                    fragment.brightBar.setProgress(playbackInfo[2]);
                }
            }
            // Refresh again in one second
            fragment.handler.postDelayed(fragment.updateRunnable, 1000L);
        } catch (Exception e) {
        }
    }
}
