package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.estmob.android.sendanywhere.sdk.SendTask;
import com.estmob.android.sendanywhere.sdk.Task;

import java.sql.Timestamp;

class PostTransferListener implements Task.OnTaskListener {
    final SubmitClickListener parent;
    final ProgressDialog progressDialog;
    final SendTask transfer;

    PostTransferListener(SubmitClickListener s,ProgressDialog p,SendTask t) {
        this.parent = s;
        this.progressDialog = p;
        this.transfer =t;
    }

    @Override
    public void onNotify(int evt, int res, Object ses) {

        Log.d("asda", "");
        parent.dialog.activity.mainLayout.setVisibility(View.GONE);
        parent.dialog.activity.secondaryLayout.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        if (evt == 10) {
            Log.d("asda 2571", "prep " + res);

            String snd = "" + res;
            if (snd.equals("2571")) {
                String key = (String) ses;
                Log.d("key", key);
                Log.d("link", transfer.getValue(4096).toString());
                Log.d("", new Timestamp(((long) transfer.getValue(259)) * 1000).toString());

                parent.dialog.activity.query = transfer.getValue(4096).toString();
                Volley.newRequestQueue(parent.dialog.activity).add(new PostRequest(this, 1, "http://api.example/posts.php", new PostResponseListener(this), new PostErrorListener(this), key));

                if (this.parent.dialog.activity.statusText == null) {
                    Log.d(String.format("Received key: %s", ""), "");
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
