/*
 * Exercises the play-queue screen through the static AppState lists. Setup puts three named songs
 * in playQueue, and open stores a status int in the noti preferences before building the screen.
 * Each test drags or swipes a row and checks which static list changed. A queue started from the
 * Songs tab must be its own list, apart from downloadedSongs. Status 1 keeps playQueue equal to
 * albumSongs after a swipe, and status 6 shows folderPaths and moves those paths while playQueue
 * is untouched.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The play queue screen. A row dragged by its handle moves in the queue the service plays; a
 * row swiped left leaves it. A folder queue moves its paths instead.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueJobTest {

    /**
     * Song with only a name set; names() reads it back through toString.
     */
    private static Song song(String name) {
        Song s = new Song();
        s.setName(name);
        return s;
    }

    private static List<String> names(List<Song> songs) {
        List<String> names = new ArrayList<>();
        for (Song s : songs) {
            names.add(s.toString());
        }
        return names;
    }

    /**
     * commit writes synchronously, unlike apply, so the status is stored before the screen is
     * built on the next line.
     */
    private PlayingQActivity open(int status) {
        RuntimeEnvironment.getApplication().getSharedPreferences("noti", 0).edit().putInt("status", status).commit();
        PlayingQActivity activity = Robolectric.buildActivity(PlayingQActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void queue() {
        // A fresh list each test, since AppState fields are static and outlive a single test.
        AppState.playQueue = new ArrayList<>();
        AppState.playQueue.add(song("One"));
        AppState.playQueue.add(song("Two"));
        AppState.playQueue.add(song("Three"));
    }

    @Test
    public void dragMovesTheSongInThePlayQueue() {
        // A song tapped on the Songs tab makes the queue: a list of its own, so the tab keeps its order.
        Host host = TestSongs.mainScreen();
        // Tapping a song on the main screen replaces playQueue, so the queue checked below is
        // built from the tab's songs, not the three from setup.
        host.tap("Evening");
        // Snapshot of the tab's titles before the drag, used to check both the new queue order and
        // that the tab kept its order.
        List<String> shown = names(AppState.downloadedSongs);
        host.current().startActivity(new Intent(host.app, PlayingQActivity.class));
        host.settle();
        PlayingQActivity activity = (PlayingQActivity) host.current();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.playing_q_recy);
        ListGestures.drag(list, R.id.reorder, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving row 0 to 2 turns t0, t1, t2 into t1, t2, t0. The expected list has three entries,
        // so the queue holds exactly the tab's three songs.
        assertEquals("[" + shown.get(1) + ", " + shown.get(2) + ", " + shown.get(0) + "]", names(AppState.playQueue).toString());
        assertEquals(shown.get(1), activity.songs.get(0).getTitle());
        // After the drag, playQueue must equal allSongs while downloadedSongs keeps its old order.
        assertEquals(AppState.playQueue, AppState.allSongs);
        assertEquals(shown, names(AppState.downloadedSongs));
    }

    @Test
    public void swipeLeftRemovesTheSong() {
        PlayingQActivity activity = open(1);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.playing_q_recy);
        // Swipes row 1 (Two) left. The looper is idled for a second, not just once, so that
        // delayed work posted by the swipe also runs.
        ListGestures.swipeLeft(list, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[One, Three]", names(AppState.playQueue).toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // An album queue stays the list the service plays the album from.
        assertEquals(AppState.playQueue, AppState.albumSongs);
    }

    @Test
    public void folderQueueMovesPaths() {
        AppState.folderPaths = new ArrayList<>();
        AppState.folderPaths.add("/m/a.mp3");
        AppState.folderPaths.add("/m/b.mp3");
        PlayingQActivity activity = open(6);
        // With status 6 a row's title is the file name from the path: /m/a.mp3 shows as a.mp3.
        assertEquals("a.mp3", activity.songs.get(0).getTitle());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.playing_q_recy);
        // Checked without idling the looper, so the paths must swap during the drag itself.
        ListGestures.drag(list, R.id.reorder, 1, 0);
        assertEquals("[/m/b.mp3, /m/a.mp3]", AppState.folderPaths.toString());
        // playQueue keeps setup's three songs, so a folder drag touches only folderPaths.
        assertEquals(3, AppState.playQueue.size());
    }
}
