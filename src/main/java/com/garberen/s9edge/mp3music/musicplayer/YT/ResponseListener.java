/*
 * Volley success callback for the activity's string request; it writes the whole response body to
 * the debug log under the RESPONSE tag.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import android.util.Log;

import com.android.volley.Response;

class ResponseListener implements Response.Listener<String> {

    final YTMainActivity activity;

    ResponseListener(YTMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.d("RESPONSE", response);
    }
}
