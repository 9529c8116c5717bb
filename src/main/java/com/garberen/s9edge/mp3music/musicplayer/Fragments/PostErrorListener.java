package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class PostErrorListener implements Response.ErrorListener {

    final PostTransferListener listener;

    PostErrorListener(PostTransferListener l) {
        this.listener = l;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
