/*
 * Drives the playlist screen against a media-store provider registered under the "media"
 * authority. Setup inserts three songs and a playlist named Road whose members have play orders 0,
 * 1 and 2, and each test reads the stored members back through MusicQuery. The drag test expects
 * the stored order to follow a moved row. The naming test expects -1 for a duplicate or empty
 * name. The last test adds a song through the picker dialog of the Recently added screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/**
 * A playlist is created, gets three songs, and one is dragged to the end in its screen; the
 * stored playlist keeps the new order. A second playlist of the same name is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaylistJobTest {

    private Application app;
    /**
     * Id of the Road playlist made in setup; it is checked to be positive there.
     */
    private long playlistId;

    /**
     * Returns the media-store id of the first song with exactly this title. Only the first row is
     * read and moveToFirst is not checked, so the title must have been inserted in setup.
     */
    private long songId(String title) {
        Cursor c = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID}, MediaStore.Audio.Media.TITLE + " = ?", new String[]{title}, null);
        c.moveToFirst();
        long id = c.getLong(0);
        c.close();
        return id;
    }

    /**
     * Compared against titles, so these tests rely on Song.toString giving the title, in the order
     * MusicQuery returns the members.
     */
    private List<String> storedOrder() {
        List<String> titles = new ArrayList<>();
        for (Song s : MusicQuery.getPlaylistSongs(app, playlistId)) {
            titles.add(s.toString());
        }
        return titles;
    }

    @Before
    public void playlistOfThree() {
        app = RuntimeEnvironment.getApplication();
        // Must come before the inserts below, so the resolver calls reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        TestSongs.addSong(app, "/sdcard/Music/A.mp3", "Alpha", "X", "Y", 1000);
        TestSongs.addSong(app, "/sdcard/Music/B.mp3", "Bravo", "X", "Y", 1000);
        TestSongs.addSong(app, "/sdcard/Music/C.mp3", "Charlie", "X", "Y", 1000);
        playlistId = CreatePlaylistDialog.createPlaylist(app, "Road");
        assertTrue(playlistId > 0);
        // Play orders 0, 1 and 2 give the starting order Alpha, Bravo, Charlie that the drag test
        // changes.
        int order = 0;
        for (String title : new String[]{"Alpha", "Bravo", "Charlie"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, songId(title));
            values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, order++);
            app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), values);
        }
    }

    @Test
    public void dragReordersTheStoredPlaylist() {
        Intent intent = new Intent(app, PlaylistActivity.class).putExtra("id", playlistId).putExtra("name", "Road");
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        // Idles the main looper so that work posted while the activity was set up has run before
        // the row count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.commonRecy);
        assertEquals(3, list.getAdapter().getItemCount());

        // Drags row 0 by its reorder handle to position 2, so Alpha moves after Charlie: Bravo,
        // Charlie, Alpha.
        ListGestures.drag(list, R.id.reorder, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Bravo, Charlie, Alpha]", storedOrder().toString());
        // The row count stays 3, so the move reorders rows without adding or dropping any.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondPlaylistOfTheSameNameIsRefused() {
        // Road already exists from setup, so a second create returns -1, and an empty name is also
        // refused with -1.
        assertEquals(-1, CreatePlaylistDialog.createPlaylist(app, "Road"));
        assertEquals(-1, CreatePlaylistDialog.createPlaylist(app, ""));
    }

    @Test
    public void recentlyAddedSongsAreAddedToAPlaylist() {
        // favoriteSongs is static and shared across tests, so it is reset to keep this test from
        // depending on earlier ones.
        AppState.favoriteSongs = new ArrayList<>();
        // Opens the screen with id -1 and the name Recently added, not the Road playlist. The row
        // tapped in its picker is expected to land in Road.
        Intent intent = new Intent(app, PlaylistActivity.class).putExtra("id", -1L).putExtra("name", "Recently added");
        PlaylistActivity activity = Robolectric.buildActivity(PlaylistActivity.class, intent).setup().get();
        activity.findViewById(R.id.addSongs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListGestures.tapRow((RecyclerView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.pickrec), 0);
        // No member may have audio id 0, and Road must end with more than its three setup members,
        // so the picked song was stored with a real id.
        Cursor zero = app.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                null, MediaStore.Audio.Playlists.Members.AUDIO_ID + " = ?", new String[]{"0"}, null);
        assertEquals(0, zero.getCount());
        zero.close();
        assertTrue(storedOrder().size() > 3);
    }
}
