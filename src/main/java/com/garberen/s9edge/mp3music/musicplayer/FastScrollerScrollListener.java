/*
 * Keeps a fast scroller in step with a RecyclerView. Scroll movement updates the handle and bubble
 * positions, and changes in scroll state show the scrollbar or schedule its hiding. Neither
 * callback does anything while the scroller is disabled.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;

class FastScrollerScrollListener extends RecyclerView.OnScrollListener {

    final FastScroller scroller;

    FastScrollerScrollListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
        // While the handle is selected, scroll events leave the views where they are.
        if (!scroller.handle.isSelected() && scroller.isEnabled())
            scroller.setViewPositions(scroller.getScrollProportion(recyclerview));
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
        super.onScrollStateChanged(recyclerview, newState);
        if (!scroller.isEnabled()) {
            return;
        }
        switch (newState) {
            default:
                break;

            // 0 is RecyclerView.SCROLL_STATE_IDLE. With autoHide on and the handle not selected,
            // scrollbarHider is posted to run one second later.
            case 0:
                if (scroller.autoHide && !scroller.handle.isSelected())
                    scroller.getHandler().postDelayed(scroller.scrollbarHider, 1000L);
                break;

            // 1 is SCROLL_STATE_DRAGGING: any pending hide and running scrollbar animation are
            // cancelled, and the scrollbar is shown if hidden. State 2 (settling) falls into
            // default and changes nothing.
            case 1:
                scroller.getHandler().removeCallbacks(scroller.scrollbarHider);
                scroller.cancelAnimation(scroller.scrollbarAnimator);
                if (!scroller.isVisible(scroller.scrollbar))
                    scroller.showScrollbar();
                break;
        }
    }
}
