/*
 * Callbacks for a tap and a long press on a RecyclerView item, each given the item view and its
 * position.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int i);

    void onItemLongClick(View view, int i);
}
