package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves the DragableView sideways with the finger. A tap, or a release left of half way, opens the
 * panel; a release right of half way closes it. When the closing animation ends,
 * DragAnimatorListener takes the panel window down and prepares a fresh one.
 */
class DragTouchListener implements DragController {
    private static final long ANIMATION_MS = 250;
    final DragableView dragView;
    private float downRawX;
    private float downViewX;
    private boolean moved;

    DragTouchListener(DragableView dragView) {
        this.dragView = dragView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw coordinates, so the gesture can start on the handle window and still move the panel.
        float openX = DisplayUtils.getLeftEdge(dragView.getContext());
        float closedX = openX + DisplayUtils.getInitialXOffset(dragView.getContext());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downViewX = dragView.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                if (Math.abs(dx) > ViewConfiguration.get(dragView.getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                dragView.setX(Math.max(openX, Math.min(closedX, downViewX + dx)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!moved || dragView.getX() < (openX + closedX) / 2) {
                    expand();
                } else {
                    collapse();
                }
                return true;
            default:
                return false;
        }
    }

    void expand() {
        dragView.panelExpanded = true;
        dragView.animate().x(DisplayUtils.getLeftEdge(dragView.getContext())).setDuration(ANIMATION_MS)
                .setListener(new DragAnimatorListener(dragView));
    }

    @Override
    public void collapse() {
        dragView.panelExpanded = false;
        float closedX = DisplayUtils.getLeftEdge(dragView.getContext()) + DisplayUtils.getInitialXOffset(dragView.getContext());
        dragView.animate().x(closedX).setDuration(ANIMATION_MS)
                .setListener(new DragAnimatorListener(dragView));
    }
}
