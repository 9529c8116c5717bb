/*
 * Callback contract for taps and long presses on a folder row, given the row's view and its
 * adapter position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public interface FolderItemClickListener {
    void onItemClick(View v, int position);

    void onItemLongClick(View v, int position);
}
