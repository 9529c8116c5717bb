/*
 * On a failed request, dismisses the search screen's progress dialog and shows the
 * couldnt_load_video message as a long toast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VideoLoadErrorListener implements Response.ErrorListener {
    final NewHudukoAct activity;

    VideoLoadErrorListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, activity.getString(R.string.couldnt_load_video), Toast.LENGTH_LONG).show();
    }
}
