package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Callback for taps and long presses on a list row, given the row's view and its position.
 */
public interface ItemClickListener3 {
    void onItemClick(View childView,int position);
    void onItemLongClick(View childView, int position);
}
