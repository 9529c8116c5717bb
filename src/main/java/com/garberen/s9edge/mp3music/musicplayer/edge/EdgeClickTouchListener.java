package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler of the handle for the first theme. The press vibrates (per the "VIB" preferences),
 * shows the panel window and binds a new EdgePanelController to it; the whole gesture then drags
 * the DragableView, so a tap opens the panel and a swipe pulls it in with the finger.
 */
class EdgeClickTouchListener implements View.OnTouchListener {

    final EdgeServiceImpl service;
    private DragTouchListener drag;

    EdgeClickTouchListener(EdgeServiceImpl service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SharedPreferences vibs = this.service.getSharedPreferences("VIB", Context.MODE_PRIVATE);
            if (vibs.getBoolean("vi", true)) {
                ((Vibrator) this.service.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibs.getInt("va", 30));
            }
            if (!this.service.isPanelVisible()) {
                openPanel();
                EdgeServiceImpl.firstThemePanel = new EdgePanelController(this.service);
                EdgeServiceImpl.firstThemePanel.initView(this.service.getPanelView());
            }
            this.drag = new DragTouchListener(this.service.dragableView);
        }
        return this.drag != null && this.drag.onTouch(view, event);
    }

    /**
     * An IllegalStateException from onEdgeStart is swallowed, as in EdgeServiceVibrateTouchListener.
     */
    void openPanel() {
        try {
            this.service.onEdgeStart();
        } catch (IllegalStateException exception) {
        }
    }
}
