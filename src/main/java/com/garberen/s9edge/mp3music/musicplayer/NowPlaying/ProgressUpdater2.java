/*
 * Refreshes NowPlayingFragment3's elapsed time, total time and seek bar from SongService, then
 * reposts owner.seekUpdater to the fragment's handler one second later.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class ProgressUpdater2 implements Runnable {
    final NowPlayingFragment3 owner;

    ProgressUpdater2(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void run() {
        try {
            if (MusicQuery.isServiceRunningByName(SongService.class.getName(),
                    owner.getActivity())) {
                // Entries 0 and 1 are formatted as the current and total times; entry 2 goes to
                // the seek bar unformatted.
                int playbackInfo[] = SongService.getPlaybackInfo();
                if (owner.seekBar != null) {
                    NowPlayingFragment3.currentTimeView.setText(MusicQuery.formatDuration(playbackInfo[0]));
                    NowPlayingFragment3.totalTimeView.setText(MusicQuery.formatDuration(playbackInfo[1]));
                    owner.seekBar.setProgress(playbackInfo[2]);
                }
            }
            // The repost runs whether or not the service is running; an exception before it stops
            // further updates.
            owner.handler.postDelayed(owner.seekUpdater, 1000);
        } catch (Exception ignored) {

        }
    }
}
