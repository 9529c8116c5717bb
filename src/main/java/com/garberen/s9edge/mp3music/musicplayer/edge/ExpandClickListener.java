package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

/**
 * Expands the sliding player panel when the shimmer layout is tapped.
 */
class ExpandClickListener implements View.OnClickListener {
    final PlayerController screen;

    ExpandClickListener(PlayerController screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Tapping the shimmer always fully expands the sliding panel, whatever its current state.
        screen.slidingPanel.setPanelState(com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
