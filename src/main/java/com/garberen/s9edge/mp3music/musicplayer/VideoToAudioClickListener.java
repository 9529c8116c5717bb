/*
 * Moves the audio file that MpAct's path points to into an EdgePlayer folder under the name the
 * user typed. It records the duration when the file can be prepared, inserts a MediaStore audio
 * row and returns the new URI as the activity result. It then asks whether to edit tags. The input
 * and output files are stored on MpAct, where the edit-tag listener reads the output again. An
 * empty name stops the flow before any file work. Any exception shows one generic toast, with no
 * partial cleanup.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Moves the audio FFmpegExecService extracted (MpAct's path) into EdgePlayer as "<name>.m4a",
 * registers it in MediaStore and offers tag editing.
 */
class VideoToAudioClickListener implements View.OnClickListener {
    /**
     * Shared with the dialog listeners, which reach MpAct through this field.
     */
    final MpAct activity;

    VideoToAudioClickListener(MpAct mpAct) {
        this.activity = mpAct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only the empty string is rejected. A name of spaces passes and becomes a file name such
        // as "  .m4a".
        if (this.activity.ed_name.getText().toString().equals("")) {
            Toast.makeText(this.activity, "A song must have a name", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "EdgePlayer");
            if (!file.exists()) {
                // The return value of mkdirs is not checked. If the folder is still missing, the
                // move below fails and ends up in the generic toast.
                file.mkdirs();
            }
            // input holds the extracted audio and output the target. renameTo moves the file and
            // does not re-encode it.
            this.activity.input = new File(this.activity.path);
            MpAct mpAct = this.activity;
            // A name such as "Song" gives <external storage>/EdgePlayer/Song.m4a. The typed name
            // is used as the file name without changes.
            mpAct.output = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EdgePlayer/" + this.activity.ed_name.getText().toString() + ".m4a");
            // A false result becomes an IOException, which the outer catch turns into the generic
            // error toast before any MediaStore insert.
            if (!this.activity.input.renameTo(this.activity.output)) {
                throw new IOException("Could not move " + this.activity.input.getPath());
            }
            Log.d("TO", this.activity.output.getPath());
            // The player is used only to read the duration, and it is released after that whether
            // or not prepare succeeded.
            MediaPlayer mediaPlayer = new MediaPlayer();
            boolean prepared = false;
            // An IOException from setDataSource or prepare is only printed, and the MediaStore
            // insert still runs.
            try {
                mediaPlayer.setDataSource(this.activity.output.getPath());
                mediaPlayer.prepare();
                prepared = true;
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", this.activity.output.getPath());
            contentValues.put("title", this.activity.ed_name.getText().toString() + ".m4a");
            contentValues.put("artist", "");
            // The duration key is left out when prepare failed. It is in milliseconds, as
            // MediaPlayer.getDuration returns.
            if (prepared) {
                contentValues.put("duration", Integer.valueOf(mediaPlayer.getDuration()));
            }
            mediaPlayer.release();
            contentValues.put("is_music", Boolean.valueOf(true));
            // getContentUriForPath picks the MediaStore audio table that matches where the file
            // lives.
            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(this.activity.output.getPath());
            Uri insert = this.activity.getContentResolver().insert(contentUriForPath, contentValues);
            // -1 is RESULT_OK. The data URI is the new row's URI, or null if the insert returned
            // none.
            this.activity.setResult(-1, new Intent().setData(insert));
            // The negative button, labelled EDIT, opens the tag editor. The positive button,
            // labelled NO, only finishes MpAct.
            AlertDialog create = new AlertDialog.Builder(this.activity).setTitle("Success").setMessage("Audio successfully created from the video, Do you want to edit the tags of new audio.").setNegativeButton(R.string.EDIT, new EditTagDialogClickListener(this)).setPositiveButton(R.string.NO, new FinishOnDialogClickListener(this)).create();
            create.setOnShowListener(new DialogButtonColorListener2(this, create));
            create.show();
        } catch (Exception e2) {
            Toast.makeText(this.activity, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
        }
    }
}
