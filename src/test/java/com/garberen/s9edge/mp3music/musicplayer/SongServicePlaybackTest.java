/*
 * Each test starts on the main screen with "Highway" tapped. It then drives playback through the
 * mini player, the notification's views, the completion listener or the shuffle button. It checks
 * SongService's static MediaPlayer by its data source and playing state. notification() turns the
 * posted notification into real views so their buttons can be clicked as in the shade. tearDown
 * clears the static AppState that playback leaves behind.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A song tapped in the Songs tab plays in SongService, and the mini player's and the
 * notification's controls reach it; shuffle all plays a seeded shuffle of the library.
 */
@RunWith(RobolectricTestRunner.class)
public class SongServicePlaybackTest {

    private Host host;

    @Before
    public void highwayTapped() {
        host = TestSongs.mainScreen();
        host.tap("Highway");
    }

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    private static void assertPlays(String song) {
        // Songs are matched by file path under the sample music folder, not by title.
        assertEquals(DataSource.toDataSource(TestSongs.path(song)), shadowOf(SongService.getMediaPlayer()).getDataSource());
    }

    private String miniPlayer() {
        return ((TextView) host.current().findViewById(R.id.nameofmusic)).getText().toString();
    }

    /** The notification SongService shows, as the notification shade lays it out. */
    static View notification(Host host) {
        NotificationManager manager = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only the first posted notification is read, and one without a channel id fails the test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertNotNull(notification.getChannelId());
        // apply builds the RemoteViews into real views with their click actions, so performClick
        // sends what a tap in the shade would.
        return notification.contentView.apply(host.app, new FrameLayout(host.app));
    }

    @Test
    public void tappedSongPlaysInForegroundWithNotification() {
        assertTrue(SongService.getMediaPlayer().isPlaying());
        assertPlays("Ben/Roads/Highway.mp3");
        assertTrue(miniPlayer(), miniPlayer().startsWith("Highway"));
        assertEquals(View.VISIBLE, notification(host).findViewById(R.id.btnPause).getVisibility());
    }

    @Test
    public void miniPlayerPausesAndPlaysOnFromTheSameSpot() {
        MediaPlayer player = SongService.getMediaPlayer();
        host.tap("btnpause");
        assertFalse(player.isPlaying());
        // Pausing stores the position under "seek" in the "noti" preferences, and the song's place
        // under "sno". Highway's place is 1, since Morning follows it and next from Morning wraps
        // to 0.
        int seek = host.app.getSharedPreferences("noti", 0).getInt("seek", 0);
        assertTrue(seek > 0);
        assertEquals(1, host.app.getSharedPreferences("noti", 0).getInt("sno", -1));

        host.tap("btnplay");
        assertTrue(player.isPlaying());
        // A position not below the stored seek shows that play resumed rather than restarted.
        assertTrue("resumes where it was paused", player.getCurrentPosition() >= seek);
    }

    @Test
    public void miniPlayerNextAndPreviousLoadNeighbourSongs() {
        host.tap("btnnext");
        assertPlays("Ada/Dawn/Morning.mp3");
        assertTrue(miniPlayer(), miniPlayer().startsWith("Morning"));
        host.tap("btnnext");
        // Next from Morning wraps to position 0, so Morning is last in the queue; previous then
        // steps back across the wrap to it.
        assertEquals("wraps after the last song", 0, AppState.songPosition);
        host.tap("btnPrevious");
        assertPlays("Ada/Dawn/Morning.mp3");
    }

    @Test
    public void notificationPauseButtonPausesAndShowsPlay() {
        notification(host).findViewById(R.id.btnPause).performClick();
        host.settle();
        assertFalse(SongService.getMediaPlayer().isPlaying());
        View views = notification(host);
        assertEquals(View.VISIBLE, views.findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.GONE, views.findViewById(R.id.btnPause).getVisibility());
    }

    @Test
    public void songEndMovesOnByRepeatState() {
        // commit writes synchronously, so the completion handler reads "one" when invoked on the
        // next line.
        host.app.getSharedPreferences("repeat", 0).edit().putString("repeat", "one").commit();
        // invokeCompletionListener signals the song's end. With repeat "one" the same file plays
        // again; with "off" the next song loads.
        shadowOf(SongService.getMediaPlayer()).invokeCompletionListener();
        host.settle();
        assertPlays("Ben/Roads/Highway.mp3");
        assertTrue(SongService.getMediaPlayer().isPlaying());

        host.app.getSharedPreferences("repeat", 0).edit().putString("repeat", "off").commit();
        shadowOf(SongService.getMediaPlayer()).invokeCompletionListener();
        host.settle();
        assertPlays("Ada/Dawn/Morning.mp3");
    }

    @Test
    public void shuffleAllPlaysASeededShuffleAndFoldersPageExcludesFolders() {
        // The queue is copied before shuffling. Shuffling it with java.util.Random on the seed
        // from the "shuffle" preferences yields the order the assert compares with the app's
        // queue.
        ArrayList<Song> library = new ArrayList<Song>(AppState.playQueue);
        host.tap("shuffle_fab");
        Collections.shuffle(library, new Random(host.app.getSharedPreferences("shuffle", 0).getLong("seed", 0)));
        assertEquals(library.toString(), AppState.playQueue.toString());
        assertEquals(DataSource.toDataSource(library.get(0).getPath()), shadowOf(SongService.getMediaPlayer()).getDataSource());
        assertTrue(SongService.getMediaPlayer().isPlaying());

        shadowOf(SongService.getMediaPlayer()).invokeCompletionListener();
        host.settle();
        assertEquals("the song's end plays on in the shuffled queue",
                DataSource.toDataSource(library.get(1).getPath()), shadowOf(SongService.getMediaPlayer()).getDataSource());

        // On the folders tab the same button opens FolderExcludeActivity instead of shuffling.
        host.tap("FOLDER");
        host.tap("shuffle_fab");
        assertTrue(host.current() instanceof FolderExcludeActivity);
    }
}
