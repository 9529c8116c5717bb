package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2/J4/J23: a song started the way the library lists start it plays in SongService, and the
 * mini player's and notification's controls reach it through PlaybackControls and the handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class SongServicePlaybackTest {

    private Application app;
    private ServiceController<SongService> controller;

    static Song song(int i) {
        Song song = new Song();
        song.setSongId(100 + i);
        song.setName("Song " + i);
        song.setArtist("Artist " + i);
        song.setAlbum("Album " + i);
        song.setAlbumId(10 + i);
        song.setPath("/music/song" + i + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        return song;
    }

    static ArrayList<Song> songs(int n) {
        ArrayList<Song> list = new ArrayList<Song>();
        for (int i = 0; i < n; i++) {
            list.add(song(i));
        }
        return list;
    }

    /** What a row tap in the Songs tab does (SongRowClickListener), then the system's start. */
    static ServiceController<SongService> startFromSongsTab(Context context, ArrayList<Song> library, int position) {
        AppState.isShuffled = false;
        AppState.songPosition = position;
        AppState.allSongs = library;
        context.getSharedPreferences("shuffle", 0).edit().putBoolean("shuffle", false).commit();
        context.getSharedPreferences("noti", 0).edit().putInt("status", 0).putInt("seek", 0)
                .putInt("sno", position).commit();
        ServiceController<SongService> controller = Robolectric.buildService(SongService.class,
                new Intent(context, SongService.class)).create().startCommand(0, 1);
        // The host reports the running service to ActivityManager, as a device would.
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(context, SongService.class);
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
        running.add(info);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppState is static and outlives a test: leave no songs, handlers or flags behind. */
    public static void resetAppState() {
        AppState.allSongs = new ArrayList<Song>();
        AppState.downloadedSongs = new ArrayList<Song>();
        AppState.playQueue = new ArrayList<Song>();
        AppState.shuffledQueue = new ArrayList<Song>();
        AppState.songPosition = 0;
        AppState.isShuffled = true;
        AppState.isPaused = false;
        AppState.mainHandler = null;
        AppState.uiHandler = null;
        AppState.serviceHandler = null;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resetAppState();
        controller = startFromSongsTab(app, songs(4), 2);
    }

    @After
    public void tearDown() {
        resetAppState();
    }

    @Test
    public void tappedSongPlaysInForegroundWithNotification() {
        idle();
        MediaPlayer player = SongService.getMediaPlayer();
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource("/music/song2.mp3"), shadowOf(player).getDataSource());
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        assertNotNull(notification);
        assertNotNull(notification.getChannelId());
        assertNotNull(AppState.mainHandler);
    }

    @Test
    public void pauseAndPlayFromMiniPlayerKeepStateAndSeek() {
        MediaPlayer player = SongService.getMediaPlayer();
        player.seekTo(42000);

        PlaybackControls.pause(app);
        idle();
        assertFalse(player.isPlaying());
        assertTrue("paused shows the play button everywhere", AppState.isShuffled);
        assertEquals(42000, app.getSharedPreferences("noti", 0).getInt("seek", 0));
        assertEquals(2, app.getSharedPreferences("noti", 0).getInt("sno", -1));

        PlaybackControls.play(app);
        idle();
        assertTrue(player.isPlaying());
        assertFalse(AppState.isShuffled);
        assertTrue("resumes where it was paused", player.getCurrentPosition() >= 42000);
    }

    @Test
    public void nextAndPreviousLoadNeighbourSongs() {
        PlaybackControls.playNext(app, 0, false, "off");
        idle();
        assertEquals(3, AppState.songPosition);
        assertEquals(DataSource.toDataSource("/music/song3.mp3"), shadowOf(SongService.getMediaPlayer()).getDataSource());
        assertEquals(3, app.getSharedPreferences("noti", 0).getInt("sno", -1));

        PlaybackControls.playNext(app, 0, false, "off");
        idle();
        assertEquals("wraps after the last song", 0, AppState.songPosition);

        PlaybackControls.playPrevious(app, 0);
        idle();
        assertEquals(3, AppState.songPosition);
    }

    @Test
    public void notificationPauseButtonPausesAndShowsPlay() {
        Notification notification = shadowOf(controller.get()).getLastForegroundNotification();
        FrameLayout parent = new FrameLayout(app);
        View views = notification.contentView.apply(app, parent);
        assertEquals(View.VISIBLE, views.findViewById(R.id.btnPause).getVisibility());

        views.findViewById(R.id.btnPause).performClick();
        idle();

        assertFalse(SongService.getMediaPlayer().isPlaying());
        notification = shadowOf(controller.get()).getLastForegroundNotification();
        views = notification.contentView.apply(app, parent);
        assertEquals(View.VISIBLE, views.findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.GONE, views.findViewById(R.id.btnPause).getVisibility());
    }

    @Test
    public void songEndMovesOnByShuffleAndRepeatState() {
        MediaPlayer player = SongService.getMediaPlayer();

        app.getSharedPreferences("repeat", 0).edit().putString("repeat", "one").commit();
        shadowOf(player).invokeCompletionListener();
        idle();
        assertEquals("repeat one stays on the song", 2, AppState.songPosition);
        assertTrue(player.isPlaying());

        app.getSharedPreferences("repeat", 0).edit().putString("repeat", "off").commit();
        shadowOf(player).invokeCompletionListener();
        idle();
        assertEquals(3, AppState.songPosition);
        assertEquals(DataSource.toDataSource("/music/song3.mp3"), shadowOf(player).getDataSource());

        // Shuffle walks the saved shuffled queue instead of the list.
        ArrayList<Song> shuffled = new ArrayList<Song>(AppState.allSongs);
        Collections.reverse(shuffled);
        AppState.shuffledQueue = shuffled;
        app.getSharedPreferences("shuffle", 0).edit().putBoolean("shuffle", true).commit();
        controller.get().shuffleEnabled = true;
        AppState.songPosition = 0;
        shadowOf(player).invokeCompletionListener();
        idle();
        assertEquals(1, AppState.songPosition);
        assertEquals(DataSource.toDataSource("/music/song2.mp3"), shadowOf(player).getDataSource());
    }
}
