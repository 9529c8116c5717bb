package com.garberen.s9edge.mp3music.musicplayer.edge;

/**
 * Runs one second after the service started: if the handle did not get onto the screen (adding
 * the window failed, e.g. the overlay permission came late), it is added again.
 */
class StartupRunnable implements Runnable {
    final EdgeServiceImpl service;

    StartupRunnable(EdgeServiceImpl service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (EdgeBaseService.getEdgeService() == this.service && this.service.activeView.getParent() == null) {
            this.service.restoreView(this.service.activeView, this.service.settings.getLayoutId());
        }
    }
}
