/*
 * Callback for a tap and a long press on a RecyclerView row, given the row's view and position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public interface ItemClickListener4 {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
