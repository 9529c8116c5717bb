/*
 * Switches to the second tab and hides the search box. It puts a new PlaylistAdapter2 over
 * songItems, with mode 2, on the list with a fade-in. It then sets selectedIndex to 1, so
 * ListLoadTask clears that adapter and fills it through loadArtistSongs.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.PlaylistAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.R;

class SecondTabClickListener2 implements View.OnClickListener {
    final PlayerController host;

    SecondTabClickListener2(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onClick(View v) {
        host.tabView1.setVisibility(View.GONE);
        host.tabView2.setVisibility(View.VISIBLE);
        host.tabView3.setVisibility(View.GONE);
        host.tabView4.setVisibility(View.GONE);
        host.searchBox.setVisibility(View.GONE);
        host.loader = new PlaylistAdapter2(host.context,
                host.songItems, 2, true);
        host.secondList.setAdapter(host.loader);
        Animation anim = AnimationUtils.loadAnimation(host.context,
                R.anim.fade_in_edge);
        host.secondList.startAnimation(anim);
        // Must be set before execute, because every step of the task branches on it;
        // SongItemClickListener2 reads it too.
        host.selectedIndex = 1;
        new ListLoadTask(host).execute();
    }
}
