/*
 * Opens the system image picker to choose artwork, and flags the activity so that a later tag save
 * also writes the artwork.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class GalleryPickListener implements View.OnClickListener {
    final EditTagActivity activity;
    GalleryPickListener(EditTagActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The flag is set before the launch, so it stays true even when no picker app exists and
        // the toast is shown instead.
        activity.imagePicked = true;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, EditTagActivity.PICK_IMAGE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Unable to open the gallery", Toast.LENGTH_LONG).show();
        }
    }
}
