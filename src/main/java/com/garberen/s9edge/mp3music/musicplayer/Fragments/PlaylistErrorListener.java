package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class PlaylistErrorListener implements Response.ErrorListener {

    final PlaylistTransferListener listener;

    PlaylistErrorListener(PlaylistTransferListener l) {
        this.listener = l;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.progressDialog.dismiss();
        Toast.makeText(listener.parent.dialog.activity, "Oops!! something gone wrong,please try again later", Toast.LENGTH_LONG).show();
    }
}
