package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class PostErrorListener implements Response.ErrorListener {

    final PostTransferListener listener;

    PostErrorListener(PostTransferListener l) {
        this.listener = l;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(listener.parent.dialog.activity, "Oops!! something gone wrong,please try again later", Toast.LENGTH_LONG).show();
    }
}
