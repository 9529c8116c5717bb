package com.garberen.s9edge.mp3music.musicplayer.edge;

/**
 * First-theme handle without a custom icon (the plain ImageView). Like EdgeServiceTouchFallbackListener,
 * a failed onEdgeStart rebuilds the layout, restores the handle and tries once more.
 */
class IconImageTouchListener extends EdgeClickTouchListener {

    IconImageTouchListener(EdgeServiceImpl service) {
        super(service);
    }

    @Override
    void openPanel() {
        try {
            this.service.onEdgeStart();
        } catch (IllegalStateException exception) {
            this.service.setupLayout();
            this.service.restoreView(this.service.activeView, this.service.settings.getLayoutId());
            this.service.onEdgeStart();
        }
    }
}
