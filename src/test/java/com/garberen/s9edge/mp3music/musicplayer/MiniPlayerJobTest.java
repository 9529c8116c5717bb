/*
 * Plays "Morning" from the main screen, stops SongService and opens the main screen again; the
 * queue held in AppState then has three songs, the drawer's list shows the same three, and the
 * mini player's title starts with "Morning".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The queue SongService saves when it ends comes back, on the next start, in the main
 * screen's mini player and queue drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerJobTest {

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    @Test
    public void queueSavedByServiceComesBackInDrawer() {
        Host host = TestSongs.mainScreen();
        host.tap("Morning");
        // Stopping the service is what saves the queue, and settling lets that stop finish before
        // the second screen opens.
        host.app.stopService(new Intent(host.app, SongService.class));
        host.settle();

        host = TestSongs.mainScreen();
        assertEquals(3, AppState.playQueue.size());
        RecyclerView drawer = (RecyclerView) host.current().findViewById(R.id.commonRecy);
        assertEquals(3, drawer.getAdapter().getItemCount());
        String shown = ((TextView) host.current().findViewById(R.id.nameofmusic)).getText().toString();
        assertTrue(shown, shown.startsWith("Morning"));
    }
}
