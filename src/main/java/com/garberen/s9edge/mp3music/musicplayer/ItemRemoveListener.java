/*
 * Undoes a pick when a selected row is tapped. The row's album marker chooses which list loses its
 * first element equal to the row's path, and then the row is removed from both selectRows and the
 * adapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ItemRemoveListener implements OnRecyclerItemClickListener {
    final SwipePlayAct activity;

    ItemRemoveListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int i) {
        SongRow songRow = this.activity.selectRows.get(i);
        if (songRow.getAlbum().equals("ALB")) {
            this.activity.trackTitles.remove(songRow.getPath());
        } else if (songRow.getAlbum().equals("ART")) {
            this.activity.trackPaths.remove(songRow.getPath());
        } else {
            this.activity.trackIds.remove(songRow.getPath());
        }
        this.activity.selectRows.remove(i);
        this.activity.selectAdapter.removeItem(i);
    }

    public void onItemLongClick(View view, int i) {
    }
}
