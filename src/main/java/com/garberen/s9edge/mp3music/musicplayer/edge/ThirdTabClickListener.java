/*
 * A tab click that shows only view4 and hides the search box. It sets a new PlaylistAdapter2 with
 * a fade-in and sets position to 3, so LoadDataTask loads cursor songs into that adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

class ThirdTabClickListener implements View.OnClickListener {
    final EdgePanelController panel;

    ThirdTabClickListener(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    public void onClick(View v) {
        // Only view4 shows, and the search box hides.
        this.panel.view1.setVisibility(View.GONE);
        this.panel.view2.setVisibility(View.GONE);
        this.panel.view3.setVisibility(View.GONE);
        this.panel.view4.setVisibility(View.VISIBLE);
        this.panel.searchEdit.setVisibility(View.GONE);
        // Adapter mode 1 is used for this tab.
        this.panel.playbackManager = new PlaylistAdapter2(EdgePanelController.context, this.panel.allItems, 1, false);
        this.panel.recyclerView.setAdapter(this.panel.playbackManager);
        this.panel.recyclerView.startAnimation(AnimationUtils.loadAnimation(EdgePanelController.context, R.anim.fade_in_edge));
        // Position 3 sends LoadDataTask to loadCursorSongs.
        this.panel.position = 3;
        new LoadDataTask(this.panel).execute(new Void[0]);
    }
}
