package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PlaylistPostRequest extends StringRequest {

    final PlaylistTransferListener owner;
    final String link;


    PlaylistPostRequest(PlaylistTransferListener owner, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String key) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.link = key;
    }


    @Override
    protected Map<String, String> getParams() {
        SharedPreferences prefs = owner.parent.dialog.activity.getSharedPreferences("", Context.MODE_PRIVATE);
        String mAccessToken = prefs.getString("token", "");
        Map<String, String> params = new HashMap<>();
        if (owner.selectedItems.size() == 1) {
            params.put("name", this.owner.parent.dialog.activity.lastQuery);
            params.put("comment", owner.parent.dialog.commentEdit.getText().toString());
            params.put("link", this.link);
            params.put("flag", this.owner.parent.dialog.activity.position + "");
            params.put("", this.owner.parent.dialog.activity.playlistTitle);
            params.put("titles", this.owner.parent.dialog.activity.lastQuery);
            params.put("artists", this.owner.parent.dialog.activity.label);
            params.put("languages", owner.parent.dialog.languageEdit.getText().toString());
            params.put("uploadedby", owner.parent.dialog.yourNameEdit.getText().toString());
        }else{
            params.put("name", owner.parent.dialog.nameEdit.getText().toString());
            params.put("comment", owner.parent.dialog.commentEdit.getText().toString());
            params.put("link", this.link);
            params.put("flag", this.owner.parent.dialog.activity.position + "");
            params.put("", this.owner.parent.dialog.activity.playlistTitle);
            params.put("titles", this.owner.parent.dialog.activity.lastQuery);
            params.put("artists", this.owner.parent.dialog.activity.label);
            params.put("languages", owner.parent.dialog.languageEdit.getText().toString());
            params.put("uploadedby", owner.parent.dialog.yourNameEdit.getText().toString());

        }
            return params;
    }
}
