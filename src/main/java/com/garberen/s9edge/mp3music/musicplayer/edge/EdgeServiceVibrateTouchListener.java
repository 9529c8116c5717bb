/*
 * Touch handler for the edge handle that opens the panel on a press. On ACTION_DOWN it records the
 * x coordinate in the service's touchX. When that is greater than touchY, it vibrates if the "VIB"
 * preferences allow and starts the panel through the static edge service unless the panel is
 * already visible. For the old-theme layout it also binds a new EdgeMusicPanel. Unlike the
 * fallback listener, an IllegalStateException from starting is dropped with no retry.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class EdgeServiceVibrateTouchListener implements View.OnTouchListener {

    final EdgeServiceImpl service;

    EdgeServiceVibrateTouchListener(EdgeServiceImpl service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN is claimed; returning true there keeps the rest of the gesture coming
        // to this view, and every other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.service.touchX = event.getX();
                float delta = this.service.touchX - this.service.touchY;
                // delta > 0 is the deciding test. With touchY 10, a press at x 25 gives 15 and
                // opens the panel; a press exactly at touchY gives 0 and does not.
                if (Math.abs(delta) >= 0.0F && delta > 0.0F) {

                    SharedPreferences vibs = this.service.getSharedPreferences("VIB", Context.MODE_PRIVATE);
                    // With no stored values, vibration is on and lasts 30 ms.
                    if (vibs.getBoolean("vi", true)) {
                        ((Vibrator) this.service.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(vibs.getInt("va", 30));
                    }

                    EdgeBaseService edgeService = EdgeServiceImpl.getEdgeService();
                    if (edgeService != null) {
                        try {
                            if (!this.service.isPanelVisible()) {
                                edgeService.onEdgeStart();
                            }
                        } catch (IllegalStateException exception) {
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    if (EdgeServiceImpl.layoutId == R.layout.edge_old_theme) {
                        EdgeServiceImpl.oldThemePanel = new EdgeMusicPanel(this.service);
                        EdgeServiceImpl.oldThemePanel.bindViews(this.service.getPanelView());
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
