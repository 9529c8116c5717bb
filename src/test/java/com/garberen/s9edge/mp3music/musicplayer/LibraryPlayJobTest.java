/*
 * Builds a three-song library in a media-store provider, opens the main screen and taps the second
 * row of its Songs list, then drags the fast scroller from top to bottom. The asserts check that
 * the tap started SongService, left status 0 in the "noti" preferences and pointed AppState at the
 * tapped song, and that the bubble shows the last row's letter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import mediastore.MediaStoreProvider;

/**
 * On the main screen's Songs tab a tap on a song plays the library from that song.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPlayJobTest {

    @Test
    public void tappingASongInTheSongsTabPlaysIt() {
        TestSongs.resetAppState();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // The app's AsyncTasks run at once instead of on a background pool, so the song list loads
        // while the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        TestSongs.addSong(app, "/sdcard/Music/Apple.mp3", "Apple", "Fruit", "Bowl", 1000);
        TestSongs.addSong(app, "/sdcard/Music/Cherry.mp3", "Cherry", "Fruit", "Bowl", 1000);
        // Added as Apple, Cherry, Banana; the asserts expect rows sorted by title, so row 1 is
        // Banana and the last row is Cherry.
        TestSongs.addSong(app, "/sdcard/Music/Banana.mp3", "Banana", "Fruit", "Bowl", 1000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs main-thread work posted within the next five seconds, so the adapter holds every
        // row before the rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView songs = (RecyclerView) main.findViewById(R.id.allsongrec);
        assertNotNull(songs);
        assertEquals(3, songs.getAdapter().getItemCount());

        // Drops services started during setup, so the service read below is the one the tap
        // started.
        shadowOf(app).clearStartedServices();
        RecyclerView.ViewHolder row = songs.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.subContent).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Dragging the fast scroller to its bottom shows the last row's section letter.
        FastScroller scroller = (FastScroller) main.findViewById(R.id.songggg);
        float x = scroller.getWidth() - 2;
        long now = android.os.SystemClock.uptimeMillis();
        scroller.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 1, 0));
        scroller.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_MOVE, x, scroller.getHeight(), 0));
        // The bottom of the scroller falls on Cherry, so the bubble reads "C".
        assertEquals("C", scroller.bubble.getText().toString());
        scroller.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, scroller.getHeight(), 0));

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), service.getComponent().getClassName());
        SharedPreferences noti = app.getSharedPreferences("noti", 0);
        assertEquals(0, noti.getInt("status", -1));
        assertEquals(1, AppState.songPosition);
        assertEquals("Banana", AppState.allSongs.get(AppState.songPosition).toString());
    }
}
