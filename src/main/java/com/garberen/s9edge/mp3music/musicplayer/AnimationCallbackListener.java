/*
 * Receives the ResideMenu open and close callbacks and ignores both, keeping only a reference to
 * the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class AnimationCallbackListener implements com.special.ResideMenu.ResideMenu.OnMenuListener {
    final HaduKelsa activity;

    AnimationCallbackListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void openMenu() {

    }

    @Override
    public void closeMenu() {

    }
}
