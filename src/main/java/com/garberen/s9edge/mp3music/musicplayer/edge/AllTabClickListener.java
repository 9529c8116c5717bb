/*
 * Shows the first tab and the search box, hides the other three tabs, and puts songAdapter on the
 * list with a fade-in. It then sets selectedIndex to 0, so ListLoadTask clears that adapter and
 * refills it through loadPlaylist.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class AllTabClickListener implements View.OnClickListener {
    final PlayerController host;

    AllTabClickListener(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onClick(View v) {
        host.tabView1.setVisibility(View.VISIBLE);
        host.tabView2.setVisibility(View.GONE);
        host.tabView3.setVisibility(View.GONE);
        host.tabView4.setVisibility(View.GONE);
        host.searchBox.setVisibility(View.VISIBLE);
        host.secondList.setAdapter(host.songAdapter);
        Animation anim = AnimationUtils.loadAnimation(host.context,
                R.anim.fade_in_edge);
        host.secondList.startAnimation(anim);
        // Must be set before execute, because the task branches on this value in every step.
        host.selectedIndex = 0;
        new ListLoadTask(host).execute();

    }
}
