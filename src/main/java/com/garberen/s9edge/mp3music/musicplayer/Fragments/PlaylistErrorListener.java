package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import com.android.volley.VolleyError;
import com.android.volley.q;

class PlaylistErrorListener implements q {

    final PlaylistTransferListener listener;

    PlaylistErrorListener(PlaylistTransferListener l) {
        this.listener = l;
    }

    @Override
    public void a(VolleyError error) {

    }
}
