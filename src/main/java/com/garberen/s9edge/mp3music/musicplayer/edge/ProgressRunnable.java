/*
 * Each run asks whether SongService is running, reads its playback info, and hands it to the
 * old-theme or first-theme panel, whichever matches the static layoutId and exists. It then
 * schedules itself again on the service's handler, so one post keeps the loop going.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

/**
 * Pushes playback progress to the live panel of the active layout each second while the service
 * runs.
 */
class ProgressRunnable implements Runnable {
    final EdgeServiceImpl service;

    ProgressRunnable(EdgeServiceImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.service.getApplicationContext())) {
            int[] songProgress = SongService.getPlaybackInfo();
            // A panel stays null until its layout is built, so each branch also checks its panel.
            if (EdgeServiceImpl.layoutId == R.layout.edge_old_theme && EdgeServiceImpl.oldThemePanel != null) {
                EdgeServiceImpl.oldThemePanel.updateProgress(songProgress);
            } else if (EdgeServiceImpl.layoutId == R.layout.edge_first_theme && EdgeServiceImpl.firstThemePanel != null) {
                EdgeServiceImpl.firstThemePanel.updateProgress(songProgress);
            }
        }
        // Reposted even when the service is stopped or no panel exists.
        this.service.handler.postDelayed(this, 1000);
    }
}
