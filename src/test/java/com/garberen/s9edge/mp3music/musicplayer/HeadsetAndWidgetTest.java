/*
 * Sends headset-hook key events straight to a new NotificationBroadcast and checks SongService's
 * player and AppState.songPosition once Host has let time pass. Press handling depends on timing.
 * NotificationBroadcast.last is set to 0 before each round so no earlier press falls in the
 * double-press window. The widget test creates both widget kinds on ShadowAppWidgetManager before
 * the main screen plays, then reads their views. Media keys go through Host.key, and every test
 * starts and ends with TestSongs.resetAppState.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;
import com.garberen.s9edge.mp3music.musicplayer.widgets.MusicWidgetProvider;
import com.garberen.s9edge.mp3music.musicplayer.widgets.StandardWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Headset button rules (one press, two presses, a hold; unplugging) and home-screen widgets, with
 * SongService playing as a tap in the Songs tab starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetAndWidgetTest {

    private Application app;
    private Host host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSongs.resetAppState();
        // No earlier press is within the double-press window.
        NotificationBroadcast.last = 0;
    }

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    /** The system creates a new receiver for every media-button broadcast. */
    private void headset(int action, long downTime) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // The down time comes from the caller and the event time is now. The gap between a press's
        // down and up therefore follows the time between the two calls: 600 ms for the hold below.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(downTime, SystemClock.uptimeMillis(),
                action, KeyEvent.KEYCODE_HEADSETHOOK, 0));
        new NotificationBroadcast().onReceive(app, intent);
    }

    /** Time passes as on the device: frames come, and the host follows the services the app starts and stops. */
    private void idleFor(long millis) {
        // Host.settle moves the clock on while frames run, so work the receiver or the service
        // posted with a delay can become due.
        host.settle(Duration.ofMillis(millis));
    }

    @Test
    public void headsetPressTogglesTwoPressesSkipHoldGoesBack() {
        host = TestSongs.mainScreen();
        host.tap("Highway");

        long down = SystemClock.uptimeMillis();
        headset(KeyEvent.ACTION_DOWN, down);
        headset(KeyEvent.ACTION_UP, down);
        idleFor(600);
        assertFalse("one press pauses", SongService.getMediaPlayer().isPlaying());
        assertTrue(AppState.isShuffled);

        NotificationBroadcast.last = 0;
        down = SystemClock.uptimeMillis();
        headset(KeyEvent.ACTION_DOWN, down);
        headset(KeyEvent.ACTION_UP, down);
        // A second ACTION_DOWN right after the first press counts as the second press; no
        // ACTION_UP follows it before the skip.
        headset(KeyEvent.ACTION_DOWN, SystemClock.uptimeMillis());
        idleFor(600);
        // Skipping from Highway lands on position 2, and the player's data source shows it now
        // holds Morning.mp3.
        assertEquals("two presses skip to the next song", 2, AppState.songPosition);
        assertEquals(DataSource.toDataSource(TestSongs.path("Ada/Dawn/Morning.mp3")),
                shadowOf(SongService.getMediaPlayer()).getDataSource());

        NotificationBroadcast.last = 0;
        down = SystemClock.uptimeMillis();
        headset(KeyEvent.ACTION_DOWN, down);
        // Down, 600 ms, then up with the same down time: the release spans 600 ms, counts as a
        // hold, goes back to position 1 and plays.
        idleFor(600);
        headset(KeyEvent.ACTION_UP, down);
        idleFor(0);
        assertEquals("a hold goes back a song", 1, AppState.songPosition);
        assertTrue(SongService.getMediaPlayer().isPlaying());

        // Plug state 1, then 0; the pause must come with the unplug. sendBroadcast reaches
        // registered receivers, and idleFor(0) lets delivery run.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idleFor(0);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idleFor(0);
        assertFalse("pulling the headset out pauses", SongService.getMediaPlayer().isPlaying());
    }

    @Test
    public void widgetsShowSongAndTheirButtonTogglesPlayback() {
        // Both widgets exist before playback starts, and each view is fetched after the change it
        // should show.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int standard = widgets.createWidget(StandardWidget.class, R.layout.widget_standard);
        int music = widgets.createWidget(MusicWidgetProvider.class, R.layout.widget_music);

        host = TestSongs.mainScreen();
        host.tap("Highway");
        View standardView = widgets.getViewFor(standard);
        assertEquals("Highway", ((TextView) standardView.findViewById(R.id.widgetTitle)).getText().toString());

        standardView.findViewById(R.id.widgetPlayPause).performClick();
        idleFor(0);
        assertFalse(SongService.getMediaPlayer().isPlaying());

        View musicView = widgets.getViewFor(music);
        assertEquals("Highway", ((TextView) musicView.findViewById(R.id.widgetTitle)).getText().toString());
        // The music widget joins album and artist with " -- ".
        assertEquals("Roads -- Ben",
                ((TextView) musicView.findViewById(R.id.widgetAlbumArtist)).getText().toString());
    }

    @Test
    public void aMediaKeyActsOnceForItsPressAndRelease() {
        host = TestSongs.mainScreen();
        // With nothing tapped yet, the first PLAY_PAUSE starts playback. Each key call is one
        // press and release that acts once, so two calls toggle twice.
        host.key("MEDIA_PLAY_PAUSE");
        assertTrue("PLAY_PAUSE with the player stopped plays", SongService.getMediaPlayer().isPlaying());
        host.key("MEDIA_PLAY_PAUSE");
        assertFalse("a second PLAY_PAUSE pauses", SongService.getMediaPlayer().isPlaying());
        host.tap("Highway");
        host.key("MEDIA_NEXT");
        host.key("MEDIA_PLAY_PAUSE");
        // From Highway, one NEXT gives position 2, not 3, and one PLAY_PAUSE leaves the player
        // paused.
        assertEquals("one NEXT moves one song on", 2, AppState.songPosition);
        assertFalse("one PLAY_PAUSE pauses", SongService.getMediaPlayer().isPlaying());
    }

    @Test
    public void aStopKeyStopsAndASecondStopKeepsItStopped() {
        host = TestSongs.mainScreen();
        host.tap("Highway");
        host.key("MEDIA_STOP");
        assertFalse("STOP stops the song playing", SongService.getMediaPlayer().isPlaying());
        host.key("MEDIA_STOP");
        assertFalse("a second STOP does not play it again", SongService.getMediaPlayer().isPlaying());
    }
}
