package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.ProgressDialog;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.estmob.android.sendanywhere.sdk.SendTask;
import com.estmob.android.sendanywhere.sdk.Task;

import java.sql.Timestamp;
import java.util.ArrayList;

class PlaylistTransferListener implements Task.OnTaskListener {
    final SubmitClickListener parent;
     final SendTask transfer;
     final ProgressDialog progressDialog;
     final ArrayList selectedItems;

    PlaylistTransferListener(SubmitClickListener p,SendTask t,ProgressDialog pp,ArrayList se) {
        this.parent = p;
        this.transfer = t;
        this.progressDialog =pp;
        this.selectedItems =se;

    }

    @Override
    public void onNotify(int evt, int res, Object ses) {


        if (evt == 10) {

            String snd = "" + res;
            if (snd.equals("2571")) {
                String key = (String) ses;
                Log.d("key", key);
                Log.d("link", transfer.getValue(4096).toString());
                Log.d("", new Timestamp(((long) transfer.getValue(259)) * 1000).toString());

                parent.dialog.activity.query = transfer.getValue(4096).toString();
                Volley.newRequestQueue(parent.dialog.activity).add(new PlaylistPostRequest(this, 1, "http://api.example/posts.php", new PlaylistResponseListener(this), new PlaylistErrorListener(this), key));

                if (this.parent.dialog.activity.statusText != null) {
                }
            } else {
                Log.d(String.format("", ""), "");

            }
        } else if (evt == 100) {
            Log.d("asda", "trans");
            try {
                Task.FileState p = (Task.FileState) ses;
            } catch (ClassCastException e) {
            }
        } else if (evt == 1) {
            Log.d("asda", "finished");
            switch (res) {
                case 257:
                    Log.d("asda", "success");
                    break;
                case 258:
                    Log.d("asda", "cancel");
                    break;
                case 259:
                    Log.d("asda", "error");
                    break;
            }
        } else if (evt == 2) {
            switch (res) {
                default:
                    break;
            }
        }
    }
}
