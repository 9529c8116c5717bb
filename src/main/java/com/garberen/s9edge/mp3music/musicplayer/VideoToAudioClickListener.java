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
 * Moves the picked file into EdgePlayer as "<name>.mp3", registers it in MediaStore and offers tag
 * editing.
 */
class VideoToAudioClickListener implements View.OnClickListener {
    final MpAct activity;

    VideoToAudioClickListener(MpAct mpAct) {
        this.activity = mpAct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Only an empty name is rejected. Any other text goes straight into the file path.
        if (this.activity.nameEdit.getText().toString().equals("")) {
            Toast.makeText(this.activity, "A song must have a name", 1).show();
            return;
        }
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "EdgePlayer");
            if (!file.exists()) {
                file.mkdirs();
            }
            // outputFile holds the picked source and sourceFile the target. renameTo moves the
            // file and does not re-encode it.
            this.activity.outputFile = new File(this.activity.sourcePath);
            MpAct mpAct = this.activity;
            mpAct.sourceFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/EdgePlayer/" + this.activity.nameEdit.getText().toString() + ".mp3");
            this.activity.outputFile.renameTo(this.activity.sourceFile);
            Log.d("TO", this.activity.sourceFile.getPath());
            MediaPlayer mediaPlayer = new MediaPlayer();
            // An IOException from setDataSource is only printed, and the MediaStore insert still
            // runs.
            try {
                mediaPlayer.setDataSource(this.activity.sourceFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", this.activity.sourceFile.getPath());
            contentValues.put("title", this.activity.nameEdit.getText().toString() + ".mp3");
            contentValues.put("artist", "");
            contentValues.put("duration", Integer.valueOf(mediaPlayer.getDuration()));
            contentValues.put("is_music", Boolean.valueOf(true));
            Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(this.activity.sourceFile.getPath());
            Uri insert = this.activity.getContentResolver().insert(contentUriForPath, contentValues);
            // -1 is RESULT_OK, and the data is the URI of the new MediaStore row.
            this.activity.setResult(-1, new Intent().setData(insert));
            // The negative button opens tag editing, and the positive ("NO") button finishes
            // MpAct.
            AlertDialog create = new AlertDialog.Builder(this.activity).setTitle("Success").setMessage("Audio successfully created from the video, Do you want to edit the tags of new audio.").setNegativeButton(R.string.EDIT, new EditTagDialogClickListener(this)).setPositiveButton(R.string.NO, new FinishOnDialogClickListener(this)).create();
            create.setOnShowListener(new DialogButtonColorListener2(this, create));
            create.show();
        } catch (Exception e2) {
            // Failures only show a toast. The file may already have been moved by then.
            Toast.makeText(this.activity, "Something went wrong,please try again later", 1).show();
        }
    }
}
