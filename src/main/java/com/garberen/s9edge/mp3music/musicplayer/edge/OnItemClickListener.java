/*
 * Callbacks for a tap and a long press on a list row, given its position.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

public interface OnItemClickListener{

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
