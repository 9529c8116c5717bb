/*
 * Starts or restarts the particle animation of an AnimView. It sets the state to START, makes sure
 * a usable render thread exists, and fills a fresh particle array. It then starts the thread if it
 * has never run and marks the view RUNNING.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class AnimStartRunnable implements Runnable {

    final AnimView animView;

    AnimStartRunnable(final AnimView animView) {
        this.animView = animView;
    }

    public void run() {
        this.animView.state = PlaybackState.START;
        // An existing render thread is reused; a new one is created when none exists or the old one has finished.
        if (this.animView.renderThread == null
                || this.animView.renderThread.getState() == Thread.State.TERMINATED) {
            this.animView.renderThread = new AnimRenderThread(this.animView);
        }
        // The array is rebuilt on each run, so the particleCount read at this point decides how
        // many particles the restarted animation has.
        this.animView.particles = new Particle[this.animView.particleCount];
        for (int i = 0; i < this.animView.particles.length; ++i) {
            this.animView.particles[i] = new Particle(this.animView);
        }
        if (this.animView.state == PlaybackState.START) {
            // Only a NEW thread may be started, since calling start twice throws
            // IllegalThreadStateException; a reused thread that is still alive is left running.
            if (this.animView.renderThread.getState() == Thread.State.NEW) {
                this.animView.renderThread.start();
            }
            this.animView.state = PlaybackState.RUNNING;
        }
    }
}
