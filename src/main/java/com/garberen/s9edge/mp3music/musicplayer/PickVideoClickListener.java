package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the system video picker. The choice returns to MpAct under PICKFILE_REQUEST_CODE.
 */
class PickVideoClickListener implements View.OnClickListener {
    final MpAct activity;

    PickVideoClickListener(MpAct mpAct) {
        this.activity = mpAct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        this.activity.startActivityForResult(intent, this.activity.PICKFILE_REQUEST_CODE);
    }
}
