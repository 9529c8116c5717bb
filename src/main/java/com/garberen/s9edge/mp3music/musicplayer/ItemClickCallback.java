/*
 * Receives taps and long presses on a list row, with the row's position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public interface ItemClickCallback {
    void onItemClick(View childView, int position);

    void onItemLongClick(View childView, int position);
}
