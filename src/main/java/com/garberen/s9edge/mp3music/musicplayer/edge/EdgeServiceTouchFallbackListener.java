/*
 * Touch handler for the edge handle that opens the panel on a press. On ACTION_DOWN it stores the
 * x position in the service's touchX. When that position is to the right of touchY, it vibrates if
 * enabled, asks the static edge service to start the panel when the panel is not visible, and for
 * the old theme binds a new EdgeMusicPanel to the panel view. If starting throws
 * IllegalStateException, it rebuilds the layout, restores the active view and starts again.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.R;

class EdgeServiceTouchFallbackListener implements View.OnTouchListener {

  final EdgeServiceImpl service;

  EdgeServiceTouchFallbackListener(EdgeServiceImpl service) {
    this.service = service;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      // Returning true below keeps later events of the gesture coming to this view.
      case MotionEvent.ACTION_DOWN:
        this.service.touchX = event.getX();
        float delta = this.service.touchX - this.service.touchY;
        // The first test adds nothing to delta > 0, which decides alone. With touchY 10, a press
        // at x 25 gives 15 and opens the panel, while x 5 gives -5 and does nothing.
        if (Math.abs(delta) >= 0.0F && delta > 0.0F) {

          SharedPreferences vibs = this.service.getSharedPreferences("VIB", Context.MODE_PRIVATE);
          // Vibration is on by default and lasts the stored "va" milliseconds, or 30 when none is
          // stored.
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
              // Rebuild the layout and retry once
              this.service.setupLayout();
              // The retry runs outside any try, so a second failure propagates out of onTouch.
              this.service.restoreView(this.service.activeView, this.service.settings.getLayoutId());
              edgeService.onEdgeStart();
            } catch (Exception exception) {
              exception.printStackTrace();
            }
          }

          // Each qualifying press replaces the shared static panel with a new one.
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
