package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

class SelectionBackKeyLayout extends RelativeLayout {

    final EdgeServiceImpl service;

    SelectionBackKeyLayout(EdgeServiceImpl service, Context context) {
        super(context);
        this.service = service;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back key down stops the edge panel and drops oldThemePanel. All other keys use normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.service.onEdgeStop();
            EdgeServiceImpl.oldThemePanel = null;
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
