/*
 * Tracks a RecyclerView's scroll position in the owning MusicPlayerView and logs each movement
 * through its logScroll.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;

class ScrollTracker extends RecyclerView.OnScrollListener {
    final MusicPlayerView owner;
    ScrollTracker(MusicPlayerView owner) {
        this.owner = owner;
    }
    @Override
    public  void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.logScroll("Scrolled: " + dx + " " + dy);
        // dy is subtracted, so a dy of 30 lowers scrollOffset by 30 and a negative dy raises it.
        owner.scrollOffset -= dy;
    }
}
