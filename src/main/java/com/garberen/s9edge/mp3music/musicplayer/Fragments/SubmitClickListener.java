package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.estmob.android.sendanywhere.sdk.SendTask;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SubmitClickListener implements View.OnClickListener {

    final PostFormDialog dialog;

    SubmitClickListener(PostFormDialog d) {
        this.dialog = d;
    }


    @Override
    public void onClick(View v) {

        if (!dialog.languageEdit.getText().toString().equals("") &&
                !dialog.nameEdit.getText().toString().equals("") &&
                !dialog.yourNameEdit.getText().toString().equals("") &&
                !dialog.commentEdit.getText().toString().equals("")) {
            dialog.activity.paths = dialog.languageEdit.getText().toString().split(",");
            if (dialog.activity.filtering) {
                dialog.activity.playlistTitle = "playlist";
                dialog.activity.position = 1;
                ArrayList<String> selectedItems = new ArrayList<>();
                selectedItems = dialog.activity.adapter.getCheckedIds();
                if(selectedItems.size()>1){
                    Toast.makeText(dialog.activity,"You can send only one playlist at a time",Toast.LENGTH_LONG).show();
                }else if (selectedItems.size() == 0) {
                    Toast.makeText(dialog.hostActivity, "Please select atleast one", Toast.LENGTH_LONG).show();
                }else{
                    dialog.activity.count = Integer.parseInt(selectedItems.get(0));
                    // The playlist's files must be read before the transfer is made from them.
                    try {
                        new LoadFilesTask(dialog.activity).execute().get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(dialog.activity, R.style.TheGreatRightDialogTheme);
                    progressDialog.setMessage("please wait....");

                    progressDialog.show();
                    final SendTask transfer = new SendTask(dialog.activity, dialog.activity.files, true);
                    transfer.setOnTaskListener(new PostTransferListener(this, progressDialog, transfer));
                    transfer.start();
                }
            } else {
                ArrayList<String> selectedItems = new ArrayList<>();
                selectedItems = dialog.activity.adapter.getCheckedIds();
                if (selectedItems.size() == 0) {
                    Toast.makeText(dialog.hostActivity, "Please select atleast one", Toast.LENGTH_LONG).show();
                } else {
                    ShareFile[] files = new ShareFile[selectedItems.size()];
                    dialog.activity.lastQuery = "";
                    dialog.activity.label ="";
                    if (selectedItems.size() == 1) {
                        dialog.activity.playlistTitle = "single";
                        dialog.activity.position = 0;
                        dialog.activity.lastQuery = dialog.activity.songArray[Integer.parseInt(selectedItems.get(0))].toString();
                        dialog.activity.label =dialog.activity.songArray[Integer.parseInt(selectedItems.get(0))].getArtist();
                        files[0] = new ShareFile(new File(dialog.activity.songArray[Integer.parseInt(selectedItems.get(0))].getPath()));
                    }else{
                        dialog.activity.position = 1;
                        dialog.activity.playlistTitle = "multiple";
                        int j = 0;
                    for (String id : selectedItems) {
                        Log.d("", dialog.activity.songArray[Integer.parseInt(id)].getPath());
                        Song song;
                        song = new Song();
                        dialog.activity.lastQuery = dialog.activity.lastQuery+""+ dialog.activity.songArray[Integer.parseInt(id)].toString();
                        dialog.activity.label = dialog.activity.label + "" + dialog.activity.songArray[Integer.parseInt(id)].getArtist();
                        files[j] = new ShareFile(new File(dialog.activity.songArray[Integer.parseInt(id)].getPath()));
                        j++;
                    }
                    }
                    List<ShareFile> selectedFiles = Arrays.asList(files);

                    final ProgressDialog progressDialog = new ProgressDialog(dialog.activity, R.style.TheGreatRightDialogTheme);
                    progressDialog.setMessage("please wait....");

                    progressDialog.show();

                    final SendTask transfer = new SendTask(dialog.activity,
                            selectedFiles, true);
                    transfer.setOnTaskListener(new PlaylistTransferListener(this, transfer, progressDialog, selectedItems));
                    transfer.start();
                }

            }

        } else {
            Toast.makeText(dialog.hostActivity, "Please enter the language(s)",
                    Toast.LENGTH_LONG).show();
        }
    }

    }
