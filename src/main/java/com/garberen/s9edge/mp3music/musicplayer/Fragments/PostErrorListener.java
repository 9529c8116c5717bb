package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import com.android.volley.VolleyError;
import com.android.volley.q;

class PostErrorListener implements q {

    final PostTransferListener listener;

    PostErrorListener(PostTransferListener l) {
        this.listener = l;
    }

    @Override
    public void a(VolleyError error) {

    }
}
