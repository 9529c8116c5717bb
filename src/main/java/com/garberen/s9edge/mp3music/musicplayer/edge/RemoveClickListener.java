/*
 * Closes the edge panel on a tap by calling onEdgeStop on the panel's context, which must be an
 * EdgeServiceImpl or the cast fails.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    private final EdgeMusicPanel controller;
    RemoveClickListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ((EdgeServiceImpl) controller.context).onEdgeStop();
    }
}
