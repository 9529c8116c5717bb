/*
 * Callback for taps and long presses on a RecyclerView child, given the child view and its
 * position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
