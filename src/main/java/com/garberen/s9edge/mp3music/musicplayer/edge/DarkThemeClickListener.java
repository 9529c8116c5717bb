package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * Third tab of MusicPanel (the darkTheme row): artist rows (adapter mode 3), position 2.
 */
class DarkThemeClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    DarkThemeClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        musicPanel.firstView.setVisibility(View.GONE);
        musicPanel.secondView.setVisibility(View.GONE);
        musicPanel.thirdView.setVisibility(View.VISIBLE);
        musicPanel.fourthView.setVisibility(View.GONE);
        musicPanel.searchBox.setVisibility(View.GONE);
        // A new adapter over playlistItems; LoadTask clears and refills it for this position.
        musicPanel.loader = new PlaylistAdapter2(MusicPanel.context, musicPanel.playlistItems, 3, true);
        musicPanel.secondRecycler.setAdapter(musicPanel.loader);
        musicPanel.secondRecycler.startAnimation(AnimationUtils.loadAnimation(MusicPanel.context, R.anim.fade_in_edge));
        // Set before execute: LoadTask and SongItemClickListener3 read it.
        musicPanel.position = 2;
        new LoadTask(musicPanel).execute();
    }
}
