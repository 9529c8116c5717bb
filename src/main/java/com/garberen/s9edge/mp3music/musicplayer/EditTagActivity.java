package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Tag editor for one song. Callers put the extras "songId", "album_id", "name", "album",
 * "artist" and "path"; SaveTagsListener writes title, album and artist to the song's MediaStore
 * row and, when a picture was picked from the gallery (GalleryPickListener, request 234),
 * saveArtwork makes it the album's art.
 */
public class EditTagActivity extends AppCompatActivity {
    static final int PICK_IMAGE_REQUEST = 234;
    static final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    EditText titleInput;
    EditText albumInput;
    EditText artistInput;
    ImageView artworkView;
    boolean imagePicked = false;
    Uri artworkUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_tag);
        titleInput = (EditText) findViewById(R.id.tag_title);
        albumInput = (EditText) findViewById(R.id.tag_album);
        artistInput = (EditText) findViewById(R.id.tag_artist);
        artworkView = (ImageView) findViewById(R.id.tag_artwork);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            titleInput.setText(extras.getString("name", ""));
            albumInput.setText(extras.getString("album", ""));
            artistInput.setText(extras.getString("artist", ""));
            Bitmap art = MusicQuery.loadAlbumArt(this, extras.getLong("album_id"));
            if (art != null) {
                artworkView.setImageBitmap(art);
            }
        }
        artworkView.setOnClickListener(new GalleryPickListener(this));
        findViewById(R.id.tag_save).setOnClickListener(new SaveTagsListener(this));
        findViewById(R.id.tag_close).setOnClickListener(new EditTagCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            artworkUri = data.getData();
            artworkView.setImageURI(artworkUri);
        }
    }

    /**
     * Back asks before leaving when a field or the picture was changed: "Discard" finishes,
     * "Keep editing" stays.
     */
    @Override
    public void onBackPressed() {
        Bundle extras = getIntent().getExtras();
        boolean changed = artworkUri != null || extras == null
                || !titleInput.getText().toString().equals(extras.getString("name", ""))
                || !albumInput.getText().toString().equals(extras.getString("album", ""))
                || !artistInput.getText().toString().equals(extras.getString("artist", ""));
        if (!changed) {
            super.onBackPressed();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.edit_tag_discard)
                .setPositiveButton(R.string.edit_tag_discard_yes, new CancelFinishListener(this))
                .setNegativeButton(R.string.edit_tag_discard_no, new NoOpDialogListener(this))
                .create();
        dialog.setOnShowListener(new DialogColorListener(this, dialog));
        dialog.show();
    }

    /**
     * Makes the picked image the art of the song's album ("album_id"): the album's old art row
     * is removed and a row pointing at the image file is inserted. No picture (picking was
     * cancelled) leaves the art as it was.
     */
    void saveArtwork(Uri imageUri) {
        if (imageUri == null) {
            return;
        }
        String imagePath = null;
        Cursor cursor = getContentResolver().query(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                imagePath = cursor.getString(0);
            }
            cursor.close();
        }
        if (imagePath == null) {
            imagePath = imageUri.getPath();
        }
        long albumId = getIntent().getExtras().getLong("album_id");
        getContentResolver().delete(ContentUris.withAppendedId(ALBUM_ART_URI, albumId), null, null);
        ContentValues values = new ContentValues();
        values.put("album_id", albumId);
        values.put("_data", imagePath);
        getContentResolver().insert(ALBUM_ART_URI, values);
    }
}
