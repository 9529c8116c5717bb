/*
 * Runnable that calls the scroller's hideScrollbar() on whatever thread runs it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class FastScrollerTask implements Runnable {

    final FastScroller scroller;

    FastScrollerTask(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    public void run() {
        scroller.hideScrollbar();
    }
}
