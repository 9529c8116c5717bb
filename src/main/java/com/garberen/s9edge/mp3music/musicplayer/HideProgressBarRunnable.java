package com.garberen.s9edge.mp3music.musicplayer;

class HideProgressBarRunnable implements Runnable {

    final SongCutterActivity activity;

    HideProgressBarRunnable(final SongCutterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // 8 is View.GONE, which hides the whole cutter panel.
        this.activity.cutterLayout.setVisibility(8);
    }
}
