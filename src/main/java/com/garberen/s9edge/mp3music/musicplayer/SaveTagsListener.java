/*
 * Writes the edited title, album and artist for one song into the media store, and also saves the
 * chosen artwork when an image was picked. It then rescans the file, shows a confirmation toast
 * and closes the editor. The song comes from the long "songId" and the file from the String "path"
 * in the launching intent's extras.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

class SaveTagsListener implements View.OnClickListener {
    final EditTagActivity activity;
    SaveTagsListener(EditTagActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // GalleryPickListener sets imagePicked when the picker opens. Both branches run the same
        // update, and only this branch adds saveArtwork.
        if (activity.imagePicked) {
            ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Audio.Media.TITLE, activity.titleInput.getText().toString());
            contentValues.put(MediaStore.Audio.Media.ALBUM, activity.albumInput.getText().toString());
            contentValues.put(MediaStore.Audio.Media.ARTIST, activity.artistInput.getText().toString());
            // Matches rows whose _id is LIKE the quoted id; for example, songId 42 gives _id LIKE
            // "42". The intent must carry extras, or getExtras() returns null and this line
            // throws.
            contentResolver.update(uri, contentValues, MediaStore.Audio.Media._ID + " LIKE " + "\"" + activity.getIntent().getExtras().getLong("songId") + "\"", null);
            activity.saveArtwork(activity.artworkUri);
        } else {
            ContentResolver contentResolver = activity.getApplicationContext().getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Audio.Media.TITLE, activity.titleInput.getText().toString());
            contentValues.put(MediaStore.Audio.Media.ALBUM, activity.albumInput.getText().toString());
            contentValues.put(MediaStore.Audio.Media.ARTIST, activity.artistInput.getText().toString());
            contentResolver.update(uri, contentValues, MediaStore.Audio.Media._ID + " LIKE " + "\"" + activity.getIntent().getExtras().getLong("songId") + "\"", null);
        }
        // The rescan runs after the update and the artwork save, so the scanner reads the file in
        // its edited state. The activity finishes last, after the toast is queued.
        MediaScannerConnection.scanFile(activity, new String[]{activity.getIntent().getExtras().getString("path")}, null, null);
        Toast.makeText(activity, R.string.tags_successfully_edited, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
