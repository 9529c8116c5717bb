package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper callback that only reports swipes: a swiped row is passed on to the listener
 * with its adapter position. Moves are not handled here.
 */
public class SwipeTouchCallback extends ItemTouchHelper.SimpleCallback {

    private final ItemTouchListener listener;

    public SwipeTouchCallback(int dragDirs, int swipeDirs, ItemTouchListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }
}
