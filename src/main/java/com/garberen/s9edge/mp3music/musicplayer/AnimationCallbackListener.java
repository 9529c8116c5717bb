package com.garberen.s9edge.mp3music.musicplayer;

/**
 * Both callbacks are empty, so this listener has no effect.
 */
class AnimationCallbackListener implements com.b.a.h {
    final HaduKelsa activity;

    AnimationCallbackListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }
}
