/*
 * Callback for taps and long presses on RecyclerView rows, given the row view and its position.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
