/*
 * Switches MusicPanel to the song tab: only firstView and the search box stay visible, the shared
 * recycler gets the panel's own adapter back, and a LoadTask refills it.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * Song tab of MusicPanel: the only tab with the search box, over the panel's own adapter.
 */
class AllSongsClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    AllSongsClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        musicPanel.firstView.setVisibility(View.VISIBLE);
        musicPanel.secondView.setVisibility(View.GONE);
        musicPanel.thirdView.setVisibility(View.GONE);
        musicPanel.fourthView.setVisibility(View.GONE);
        musicPanel.searchBox.setVisibility(View.VISIBLE);
        musicPanel.secondRecycler.setAdapter(musicPanel.adapter);
        musicPanel.secondRecycler.startAnimation(AnimationUtils.loadAnimation(MusicPanel.context, R.anim.fade_in_edge));
        // Set before execute: at position 0 LoadTask clears, loads and rebinds adapter instead of
        // loader.
        musicPanel.position = 0;
        new LoadTask(musicPanel).execute();
    }
}
