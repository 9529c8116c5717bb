package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class PlaylistErrorListener implements Response.ErrorListener {

    final PlaylistTransferListener listener;

    PlaylistErrorListener(PlaylistTransferListener l) {
        this.listener = l;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
