/*
 * A callback for taps and long presses on a list item, with the item's adapter position.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int i);

    void onItemLongClick(View view, int i);
}
