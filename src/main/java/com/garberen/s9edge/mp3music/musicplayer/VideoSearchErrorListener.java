/*
 * On a failed video search, hides the online video screen's progress bar so it stops showing. It
 * then shows the couldnt_load_video message as a long toast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoSearchErrorListener implements Response.ErrorListener {

    final OnlineVideoActivity activity;

    VideoSearchErrorListener(OnlineVideoActivity host) {
        this.activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.couldnt_load_video, Toast.LENGTH_LONG).show();
    }
}
