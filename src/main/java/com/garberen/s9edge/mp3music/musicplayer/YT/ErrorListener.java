/*
 * Volley error callback paired with ResponseListener on the single string request that
 * YTMainActivity queues in onCreate.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {

    final YTMainActivity activity;

    ErrorListener(YTMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
