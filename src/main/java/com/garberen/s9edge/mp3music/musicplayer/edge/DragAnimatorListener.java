/*
 * Resets the edge panel after a drag animation. When the animation ends or is cancelled, the edge
 * service is running and the view's panel is not expanded, it tells the service to stop the edge
 * and rebuild its layout.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.animation.Animator;

class DragAnimatorListener implements Animator.AnimatorListener {
    final DragableView dragView;

    DragAnimatorListener(DragableView dragView) {
        this.dragView = dragView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Both the running check and the null check come before the service calls, so an animation
        // that ends after the service is gone does nothing, and an expanded panel skips the reset.
        if (EdgeBaseService.isRunning() && EdgeBaseService
                .getEdgeService() != null && !dragView.panelExpanded) {
            EdgeBaseService.getEdgeService().onEdgeStop();
            EdgeBaseService.getEdgeService().setupLayout();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation takes the same path as one that ends normally, so an interrupted
        // drag still resets the layout.
        if (EdgeBaseService.isRunning() && EdgeBaseService
                .getEdgeService() != null && !dragView.panelExpanded) {
            EdgeBaseService.getEdgeService().onEdgeStop();
            EdgeBaseService.getEdgeService().setupLayout();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
