/*
 * Passes focus changes of the online search box to MainActivity.onUnusedToggle, with z true when
 * the box gains focus. The cast requires the host activity to be a MainActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MainActivity;

class SearchFocusListener implements View.OnFocusChangeListener {
    final OnlineFragment owner;

    SearchFocusListener(OnlineFragment onlineFragment) {
        owner = onlineFragment;
    }

    public void onFocusChange(View view, boolean z) {
        ((MainActivity) owner.getActivity()).onUnusedToggle(z);
    }
}
