/*
 * Click handler on the shimmering header that fully expands the controller's sliding-up panel; it
 * needs initView to have set slidingPanel first.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

class ExpandPanelListener implements View.OnClickListener {

    final EdgePanelController panel;

    ExpandPanelListener(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.slidingPanel.setPanelState(PanelState.EXPANDED);
    }
}
