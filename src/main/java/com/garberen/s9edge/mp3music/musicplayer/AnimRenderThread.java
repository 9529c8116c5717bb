/*
 * Runs an animation loop on its own thread. It polls the view's state without end; while running
 * it advances the view and asks for a redraw about every 30 ms, and while paused it only sleeps.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class AnimRenderThread extends Thread {
    final AnimView view;

    AnimRenderThread( AnimView view) {
        super();
        this.view = view;
    }

    public void run() {
        while(true) {
            // State is read fresh on each pass, so another thread switches modes just by setting
            // view.state.
            switch(view.state) {
                case RUNNING:
                    view.update();
                    view.postInvalidate();
                    try {
                        Thread.sleep(30);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                case PAUSE:
                    try {
                        Thread.sleep(30);
                    } catch(InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                case STOP: {
                    Thread.interrupted();
                    continue;
                }
                default:
                    continue;
            }
        }
    }
}
