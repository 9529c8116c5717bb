/*
 * Self-repeating redraw loop for Music_Visualizer: each run schedules the next one and invalidates
 * the view.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class VisualizerRedrawRunnable implements Runnable {
    final Music_Visualizer visualizer;

    VisualizerRedrawRunnable(Music_Visualizer music_Visualizer) {
        this.visualizer = music_Visualizer;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Reposting before invalidate keeps the loop going every 150 ms until the callback is
        // removed from the view.
        this.visualizer.postDelayed(this, 150L);
        this.visualizer.invalidate();
    }
}
