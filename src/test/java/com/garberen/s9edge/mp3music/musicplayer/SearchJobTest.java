/*
 * Tests the search screen over a media store filled with three songs. Setup swaps the AsyncTask
 * executor for TestSongs.DirectExecutor and then opens NewHudukoAct. The first test types RAIN and
 * checks that titles match ignoring case, then switches to albums, then clears the text. The
 * second searches albums for plumb and checks that tapping the result starts AlbumActivity with
 * the album name.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/**
 * Typing in the search screen lists the songs whose title contains the text, ignoring case;
 * the albums tab re-runs the same text over album names; a tapped album opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    private Application app;
    private NewHudukoAct activity;

    @Before
    public void openSearch() {
        app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Set before the activity is built, so tasks the screen starts go to this executor.
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        TestSongs.addSong(app, "/sdcard/Music/a.mp3", "Rainy Day", "Cloud", "Weather", 1000);
        TestSongs.addSong(app, "/sdcard/Music/b.mp3", "Sunshine", "Cloud", "Summer Rain", 1000);
        TestSongs.addSong(app, "/sdcard/Music/c.mp3", "Drained", "Pipe", "Plumbing", 1000);
        // Reset because AppState is static and shared between tests.
        AppState.allSongs = new ArrayList<>();
        activity = Robolectric.buildActivity(NewHudukoAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shown() {
        List<String> names = new ArrayList<>();
        // searchResults is read directly, and the adapter count is checked against it separately.
        for (SongRow row : activity.searchResults) {
            names.add(row.getTitle());
        }
        return names;
    }

    @Test
    public void typingFiltersSongsThenAlbums() {
        EditText input = (EditText) activity.findViewById(R.id.myEditText);
        input.setText("RAIN");
        shadowOf(Looper.getMainLooper()).idle();
        // RAIN matches the titles Drained and Rainy Day but not Sunshine, whose album Summer Rain
        // does not count on the songs tab.
        assertEquals("[Drained, Rainy Day]", shown().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.allsongrec);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.album).performClick();
        // Switching tabs re-runs RAIN over album names without idling the looper: only Summer Rain
        // matches, not Weather or Plumbing.
        assertEquals("[Summer Rain]", shown().toString());

        // Clearing the text empties the results.
        input.setText("");
        // Empty text gives zero rows and shows noResultsLayout, checked without idling the looper.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.noResultsLayout.getVisibility());
    }

    @Test
    public void tappedAlbumResultOpensTheAlbum() {
        activity.findViewById(R.id.album).performClick();
        ((EditText) activity.findViewById(R.id.myEditText)).setText("plumb");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.allsongrec);
        // Measured and laid out by hand so row 0 exists as a child view for tapRow.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ListGestures.tapRow(list, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), started.getComponent().getClassName());
        // plumb matches Plumbing ignoring case, and the album name is passed in the name extra.
        assertEquals("Plumbing", started.getStringExtra("name"));
    }
}
