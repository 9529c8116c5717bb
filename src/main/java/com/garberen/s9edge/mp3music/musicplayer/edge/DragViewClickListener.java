/*
 * Collapses the drag view's panel when the handle is tapped, by forwarding every click on the
 * attached view to dragView.collapsePanel().
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

/**
 * Click listener for the drag view handle.
 */
class DragViewClickListener implements View.OnClickListener {
    final DragableView dragView;

    DragViewClickListener(DragableView dragView) {
        this.dragView = dragView;
    }

    @Override
    public void onClick(View v) {
        dragView.collapsePanel();
    }
}
