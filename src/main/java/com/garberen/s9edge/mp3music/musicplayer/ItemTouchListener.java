package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;

/**
 * Told when a list row has been swiped away, with the row's adapter position.
 */
public interface ItemTouchListener {
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
}
