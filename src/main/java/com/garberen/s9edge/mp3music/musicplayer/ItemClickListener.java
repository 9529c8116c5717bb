/*
 * Same tap and long-press callbacks as ItemClickCallback; RecyclerTouchListener uses these.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View childView, int position);

    void onItemLongClick(View childView, int position);
}
