/*
 * Shows a dialog with no title bar, holding a name field and a save button, and creates a playlist
 * on external storage. The save button's listener passes the typed name to the static
 * createPlaylist. The result tells the listener whether to refresh and close or to show an error.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

public class CreatePlaylistDialog extends Dialog{
	Activity activity;
	EditText tagsEditText;
	private Button saveButton;
    
	public CreatePlaylistDialog(Activity activity) {
		super(activity);
		this.activity=activity;
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_playlist);
		tagsEditText=(EditText)findViewById(R.id.editTags);
		saveButton=(Button)findViewById(R.id.savePreset);
		saveButton.setOnClickListener(new CreatePlaylistClickListener(this));
	}
	/**
	 * Returns the new playlist's id, or -1 when the name is null or empty, when a playlist with
	 * exactly that name already exists, or when any exception is thrown.
	 */
	public static final long createPlaylist(Context context, String name) {
        try {
            if (name != null && name.length() > 0) {
                ContentResolver resolver = context.getContentResolver();
                String[] projection = new String[] {
                        MediaStore.Audio.PlaylistsColumns.NAME
                };
                String selection = MediaStore.Audio.PlaylistsColumns.NAME + " = ?";
                Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                        projection, selection, new String[] { name }, null);
                // No match means the name is free, so the playlist is inserted and its id is
                // parsed from the last segment of the returned URI; a segment of "42" gives 42.
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Audio.PlaylistsColumns.NAME, name);
                    Uri uri = resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                            values);
                    return Long.parseLong(uri.getLastPathSegment());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // Any failure means the playlist was not created
        }
        return -1;
    }
}
