/*
 * Switches to the fourth tab and hides the search box. It puts a fresh PlaylistAdapter2 over
 * songItems, with mode 1, on the list with a fade-in. It then sets selectedIndex to 3, so
 * ListLoadTask clears that adapter and fills it through loadCursorSongs.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

class FourthTabClickListener implements View.OnClickListener {
    final PlayerController host;

    FourthTabClickListener(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onClick(View v) {
        host.tabView1.setVisibility(View.GONE);
        host.tabView2.setVisibility(View.GONE);
        host.tabView3.setVisibility(View.GONE);
        host.tabView4.setVisibility(View.VISIBLE);
        host.searchBox.setVisibility(View.GONE);
        host.loader = new PlaylistAdapter2(host.context,
                host.songItems, 1, true);
        host.secondList.setAdapter(host.loader);
        Animation anim = AnimationUtils.loadAnimation(host.context,
                R.anim.fade_in_edge);
        host.secondList.startAnimation(anim);
        // Set before execute, since the task branches on it in all three of its steps.
        host.selectedIndex = 3;
        new ListLoadTask(host).execute();
    }
}
