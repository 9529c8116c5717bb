/*
 * Click handler that switches the edge panel back to its song list: it shows the first view and
 * the search box, hides the other three views, reattaches the adapter with a fade-in, resets the
 * panel mode to 0 and starts a LoadDataTask.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class EdgeListOpenListener implements View.OnClickListener {

    private final EdgePanelController panel;

    EdgeListOpenListener(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v)
    {
        panel.view1.setVisibility(View.VISIBLE);
        panel.view2.setVisibility(View.GONE);
        panel.view3.setVisibility(View.GONE);
        panel.view4.setVisibility(View.GONE);
        panel.searchEdit.setVisibility(View.VISIBLE);
        panel.recyclerView.setAdapter(panel.adapter);
        panel.recyclerView.startAnimation(AnimationUtils.loadAnimation(EdgePanelController.context, R.anim.fade_in_edge));
        // Mode 0 is the branch in PlayItemClickHandler that plays one song by its index.
        panel.position=0;
        new LoadDataTask(panel).execute();

    }

}
