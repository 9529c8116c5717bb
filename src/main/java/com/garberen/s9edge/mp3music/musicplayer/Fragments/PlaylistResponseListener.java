package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PlaylistResponseListener implements Response.Listener<String> {
    final PlaylistTransferListener listener;

    PlaylistResponseListener(PlaylistTransferListener l) {
        this.listener = l;
    }


    @Override
    public void onResponse(String response) {

        Log.d("RESPONSE", response);
        listener.progressDialog.dismiss();
        try {
            JSONObject root = new JSONObject(response);
            int error = root.getInt("error");
            if (error == 0) {
                listener.parent.dialog.activity.finish();
                Toast.makeText(listener.parent.dialog.activity, "Thanks for sharing,Your post will be published within few minutes", Toast.LENGTH_LONG).show();
            }else{
                Toast.makeText(listener.parent.dialog.activity, "Oops!! something gone wrong,please try again later", Toast.LENGTH_LONG).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
