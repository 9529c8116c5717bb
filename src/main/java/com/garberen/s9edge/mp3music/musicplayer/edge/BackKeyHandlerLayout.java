/*
 * Root layout of the edge panel window that watches the hardware Back key. A Back press collapses
 * the service's draggable view and clears the shared firstThemePanel reference. Every other key
 * event goes through RelativeLayout's normal dispatch.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

class BackKeyHandlerLayout extends RelativeLayout {

    final EdgeServiceImpl service;

    /**
     * Keeps the owning service so the Back handler can reach its dragableView.
     */
    BackKeyHandlerLayout(EdgeServiceImpl service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The Back key-down is consumed, which hides the draggable view and drops
        // firstThemePanel.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.service.dragableView.collapsePanel();
            EdgeServiceImpl.firstThemePanel = null;
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
