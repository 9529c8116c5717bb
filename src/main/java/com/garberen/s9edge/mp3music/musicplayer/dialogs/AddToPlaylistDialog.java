/*
 * Title-less dialog that lists the device's MediaStore playlists and adds either one song or a set
 * of songs to the playlist the user taps. onCreate builds a RecyclerView with an ArtistAdapter
 * over albumItems, fills it through loadPlaylists, and routes taps through RecyclerTouchListener
 * to AddToPlaylistItemListener. loadPlaylists stores each playlist id at the same index as the row
 * it adds, so a tapped position maps straight to an id. Both add methods place new members after
 * the playlist's current highest play_order.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AlbumItem;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistEntry;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.adapter.ArtistAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistDialog extends Dialog{

    Activity activity;
    /**
     * Used in single-song mode; songIds is used instead when multipleMode is true.
     */
    long songId;
    long [] songIds;
    private ArtistAdapter adapter;
    /**
     * Static, so one list is shared by every instance of this dialog; it is the list handed to the
     * adapter.
     */
    private static List<AlbumItem> albumItems = new ArrayList<>();
    private static List<PlaylistEntry> playlistEntries = new ArrayList<>();
    boolean multipleMode = false;
    /**
     * Entry i holds the id of the i-th playlist row read from the cursor, so it pairs with list
     * position i.
     */
    long[] playlistIds;
    private String[] playlistNames;
    /**
     * Reused across calls to addSongsToPlaylist and reallocated only when the batch size changes.
     */
    private static ContentValues[] sInserts = null;
    private static ContentValues mValues = null;
    /**
     * Rows sent per bulkInsert call; addSongsToPlaylist lowers it for a final, shorter batch.
     */
    int sBatch = 1000;

    private RecyclerView recyclerView;

    public AddToPlaylistDialog(Activity activity, long songId){
        super(activity);
        this.activity = activity;
        this.songId = songId;
    }

    public AddToPlaylistDialog(Activity activity, long[] items){
        super(activity);
        this.activity = activity;
         this.songIds = items;
        multipleMode = true;
    }

    /**
     * Reads every playlist row, storing its id and name at the same index and adding an AlbumItem
     * named after the playlist for display. Both arrays have room for 1000 playlists.
     */
    public void loadPlaylists(Context context){
        adapter.clearArtists();
        playlistIds = new long[1000];
        playlistNames = new String[1000];
        int i = 0;

        Cursor cursor = queryPlaylists(context);
        // A null cursor leaves the arrays empty and adds no rows.
        if (cursor != null){
            if (cursor.moveToFirst()){
                do{
                    // Column 0 is _ID and column 1 is NAME, matching the projection in
                    // queryPlaylists.
                    long playlistId = cursor.getLong(0);
                    playlistIds[i] = playlistId;
                    String name = cursor.getString(1);
                    playlistNames[i++] = name;
                    final AlbumItem album = new AlbumItem(name, null, name, 0);
                    albumItems.add(album);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Queries external-storage playlists for just _ID and NAME, in MediaStore's default playlist
     * order. The returned cursor can be null, and the caller must close it.
     */
    public static final Cursor queryPlaylists(Context context) {
        return context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Audio.Playlists._ID, MediaStore.Audio.PlaylistsColumns.NAME },
                null, null, MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_add);
        recyclerView = findViewById(R.id.pickrec);
        LinearLayoutManager layoutManager_ = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager_);
        adapter = new ArtistAdapter(activity, albumItems);
        recyclerView.setAdapter(adapter);
        // loadPlaylists calls adapter.clearArtists, so it must run only after the adapter has been
        // created.
        adapter.clearArtists();
        loadPlaylists(activity);
        // Taps on rows are detected by RecyclerTouchListener and turned into onItemClick calls on
        // AddToPlaylistItemListener.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(activity.getApplicationContext(), recyclerView, new AddToPlaylistItemListener(this)));
    }

    /**
     * Appends one song after the current last member at position max(play_order) plus one. For
     * example, if members have play orders 0 to 4, the song is inserted with play order 5.
     */
    public void addSongToPlaylist(Context context, long songId, long playlistId) {
        ContentResolver resolver = context.getContentResolver();
        String[] cols = new String[] {
                "max(play_order)"
        };
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor cursor = null;
        int base = 0;
        try {
            cursor = resolver.query(uri, cols, null, null, null);
            // base stays 0 when the cursor is null or has no row. The finally block closes the
            // cursor even if reading it throws.
            if (cursor != null && cursor.moveToFirst()) {
                base = cursor.getInt(0);
                base++;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mValues = new ContentValues();
        mValues.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, Integer.valueOf(base));
        mValues.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Long.valueOf(songId));

        // Inserting into the playlist's Members URI links the audio id to the playlist at the
        // chosen position.
        resolver.insert(uri, mValues);
        Toast.makeText(context, "Song Inserted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same start position as addSongToPlaylist, then inserts the songs in batches with
     * play orders base+i+j, so they keep their array order. With base 5 and three songs, they get
     * play orders 5, 6 and 7.
     */
    public void addSongsToPlaylist(Context context, long[] songId, long playlistId) {
        ContentResolver resolver = context.getContentResolver();
        String[] cols = new String[] {
                "max(play_order)"
        };
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        Cursor cursor = null;
        int base = 0;
        try {
            cursor = resolver.query(uri, cols, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                base = cursor.getInt(0);
                base++;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Steps through songId 1000 at a time, and the last batch is cut to the remainder. 2500
        // songs give batches of 1000, 1000 and 500.
        for (int i = 0; i < songId.length; i += 1000) {
            if (i + sBatch > songId.length) {
                sBatch = songId.length - i;
            }

            // The shared array is reallocated only when its length differs from the batch size, so
            // its ContentValues objects are reused and each put overwrites the previous value.
            if (sInserts == null || sInserts.length != sBatch) {
                sInserts = new ContentValues[sBatch];
            }

            for (int j=0; j < sBatch; j++) {
                if (sInserts[j] == null) {
                    sInserts[j] = new ContentValues();
                }
                sInserts[j].put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, Integer.valueOf(base + i + j));
                sInserts[j].put(MediaStore.Audio.Playlists.Members.AUDIO_ID, Long.valueOf(songId[i + j]));
            }
            // The whole batch goes to the provider in a single call.
            resolver.bulkInsert(uri, sInserts);
        }
        Toast.makeText(context, songId.length + " song(s) inserted to playlist", Toast.LENGTH_SHORT).show();
    }
}
