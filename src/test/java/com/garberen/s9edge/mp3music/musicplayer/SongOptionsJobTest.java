/*
 * Fills MediaStore with three songs, two of them on the album "Numbers", and opens AlbumActivity
 * for that album. choose() clicks a row's options button, fires the chosen menu item straight
 * through the popup's listener, then idles the main looper. AsyncTasks run on the calling thread,
 * so the album list is filled before setup returns.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import mediastore.MediaStoreProvider;

/**
 * On the album screen a song's options add it to the play queue and open its artist.
 */
@RunWith(RobolectricTestRunner.class)
public class SongOptionsJobTest {

    private Application app;
    private AlbumActivity activity;
    private RecyclerView list;

    @Before
    public void openAlbum() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // DirectExecutor runs each AsyncTask inline, so the album's songs load during setup and
        // not on a background thread.
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        TestSongs.addSong(app, "/sdcard/Music/One.mp3", "One", "Quartet", "Numbers", 1000);
        TestSongs.addSong(app, "/sdcard/Music/Two.mp3", "Two", "Quartet", "Numbers", 1000);
        TestSongs.addSong(app, "/sdcard/Music/Other.mp3", "Other", "Solo", "Else", 1000);
        // The album is chosen by name. The third song, on "Else", stays out of the list, which the
        // item count of 2 checks.
        Intent intent = new Intent(app, AlbumActivity.class).putExtra("name", "Numbers").putExtra("status", "").putExtra("id", 1L);
        activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        list = (RecyclerView) activity.findViewById(R.id.commonRecy);
    }

    private void choose(int row, int itemId) {
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.songsOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calling the listener directly skips showing the popup on screen; the item is looked up
        // by its id in the popup's menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addToQueueAndGoToArtist() {
        assertEquals(2, list.getAdapter().getItemCount());
        // playQueue starts empty, so the size of 1 counts only this add.
        AppState.playQueue = new ArrayList<>();
        choose(1, R.id.addToQueue);
        assertEquals(1, AppState.playQueue.size());
        // Row 1 is "Two", the second song added to the album.
        assertEquals("Two", AppState.playQueue.get(0).toString());

        choose(0, R.id.goToArtist);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Quartet", started.getStringExtra("name"));
    }

    @Test
    public void deleteRemovesTheSongFromTheDevice() {
        choose(0, R.id.delete);
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A query with no selection counts every song in the provider, the other album's song
        // included.
        android.database.Cursor left = app.getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        assertEquals(2, left.getCount());
        left.close();
    }
}
