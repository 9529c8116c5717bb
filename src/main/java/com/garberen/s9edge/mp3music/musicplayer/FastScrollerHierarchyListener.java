/*
 * Forwards each child addition and removal in the watched ViewGroup to the scroller's
 * onHierarchyChanged. Both kinds of change get the same handling.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.view.ViewGroup;

class FastScrollerHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final FastScroller scroller;

    FastScrollerHierarchyListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    public void onChildViewAdded(View parent, View child) {
        scroller.onHierarchyChanged();
    }

    public void onChildViewRemoved(View parent, View child) {
        scroller.onHierarchyChanged();
    }
}
