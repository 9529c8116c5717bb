/*
 * A tab click that shows only view2 and hides the search box. It swaps in a new PlaylistAdapter2
 * over the shared allItems list with a fade-in and sets position to 1. It then starts a
 * LoadDataTask, which clears that adapter and loads artists into the list.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

class FirstTabClickListener implements View.OnClickListener {
    final EdgePanelController panel;

    FirstTabClickListener(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    public void onClick(View v) {
        // Only view2 shows, and the search box hides.
        this.panel.view1.setVisibility(View.GONE);
        this.panel.view2.setVisibility(View.VISIBLE);
        this.panel.view3.setVisibility(View.GONE);
        this.panel.view4.setVisibility(View.GONE);
        this.panel.searchEdit.setVisibility(View.GONE);
        // The adapter is built before LoadDataTask starts, because the task clears and refreshes
        // playbackManager for any position other than 0.
        this.panel.playbackManager = new PlaylistAdapter2(EdgePanelController.context, this.panel.allItems, 2, false);
        this.panel.recyclerView.setAdapter(this.panel.playbackManager);
        this.panel.recyclerView.startAnimation(AnimationUtils.loadAnimation(EdgePanelController.context, R.anim.fade_in_edge));
        // Position 1 sends LoadDataTask to loadArtistList.
        this.panel.position = 1;
        new LoadDataTask(this.panel).execute(new Void[0]);
    }
}
