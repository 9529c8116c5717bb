/*
 * Expands the panel's sliding layout on click; MusicPanel attaches it to the shimmer layout, so
 * tapping that area opens the panel.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class PanelExpandListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    PanelExpandListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        musicPanel.slidingPanel.setPanelState(PanelState.EXPANDED);
    }
}
