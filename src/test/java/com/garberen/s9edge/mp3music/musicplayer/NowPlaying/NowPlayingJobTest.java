/*
 * Drives the now-playing screen through Host taps from the main screen, or builds it straight from
 * a view intent, and checks what it shows against SongService's media player. Song ends are
 * simulated with the shadow player's completion listener, and lyrics come from a local web server
 * serving pages from a temporary folder. Tests that swap in the direct AsyncTask executor put the
 * default back in a finally block.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.TestSongs;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import localweb.LocalWebServer;

import mediastore.MediaStoreProvider;

/**
 * The now-playing screen (default layout) shows the song the service plays, follows it when
 * the service moves on, plays an audio file another app opens with it, and its lyrics
 * button shows the lyrics page the web has for the song, or "no lyrics".
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * AppState fields are static and outlive a test, so they and the search text are cleared after
     * each one.
     */
    @After
    public void tearDown() {
        TestSongs.resetAppState();
        AppState.searchText = "";
    }

    /**
     * Joins title and artist as "name / artist", the form the assertions compare.
     */
    private String shown(Activity activity) {
        return ((TextView) activity.findViewById(R.id.songName)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.artistName)).getText();
    }

    @Test
    public void theScreenShowsTheSongPlayingAndFollowsTheService() {
        Host host = TestSongs.mainScreen();
        host.tap("Highway");
        host.tap("clickmadu");
        assertEquals("Highway / Ben", shown(host.current()));

        // Fires the end of the current song; after settling, the screen shows the next one,
        // Morning after Highway.
        shadowOf(SongService.getMediaPlayer()).invokeCompletionListener();
        host.settle();
        assertEquals("Morning / Ada", shown(host.current()));
    }

    @Test
    public void anAudioFileOpenedFromAnotherAppIsPlayed() {
        // Scans the test music folder into the provider before the file is opened.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get().scan(TestSongs.MUSIC);
        String path = TestSongs.path("Ben/Roads/Highway.mp3");
        // ShadowMediaPlayer needs media info for a source before it can play it: here 60000 ms
        // long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Shuffle is on, yet the data source asserted below is still the opened file.
        AppState.isShuffled = true;
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)), app, NowPlayingActivity.class);
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class, view).setup().get();

        // Robolectric records started services without running them, so the service is built by
        // hand with the recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SongService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(SongService.class, started).create().startCommand(0, 1);
        assertEquals(DataSource.toDataSource(path), shadowOf(SongService.getMediaPlayer()).getDataSource());
        assertTrue(SongService.getMediaPlayer().isPlaying());
        assertEquals(8, app.getSharedPreferences("noti", 0).getInt("status", -1));
        // The opened file's path is kept in the "noti" preferences under "path_intent".
        assertEquals(path, app.getSharedPreferences("noti", 0).getString("path_intent", ""));
        assertEquals("Highway / Ben", shown(activity));
    }

    @Test
    public void lyricsButtonShowsTheSongsPageOrNoLyrics() throws Exception {
        File web = folder.newFolder("web");
        // Only Ada's Morning gets a page, at lyrics/Ada/Morning.html; Highway has none, so its
        // lyrics tap ends on the no-lyrics layout.
        new File(web, "lyrics/Ada").mkdirs();
        Files.write(new File(web, "lyrics/Ada/Morning.html").toPath(),
                "<div class='lyricbox'>Sun comes up</div>".getBytes(StandardCharsets.UTF_8));
        LocalWebServer server = LocalWebServer.start(web).install();
        try {
            Host host = TestSongs.mainScreen();
            host.tap("Morning");
            host.tap("clickmadu");
            // The app's tasks run at once: the fetch is answered within the tap.
            ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
            host.tap("showLyrics");
            assertEquals("Sun comes up", ((TextView) host.current().findViewById(R.id.lyrics)).getText().toString());

            // Leaves the now-playing screen so another song can be picked.
            host.back();
            host.tap("Highway");
            host.tap("clickmadu");
            host.tap("showLyrics");
            assertEquals(View.VISIBLE, host.current().findViewById(R.id.noLyricsLayout).getVisibility());
        } finally {
            server.close();
            // Puts the default AsyncTask executor back so later tests don't inherit the direct
            // one.
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void aFailedLyricsFetchShowsNoLyricsNotTheSongBefore() throws Exception {
        File web = folder.newFolder("web");
        // Highway's lyrics load first; after the server closes, the fetch for Morning fails, and
        // the screen must show the no-lyrics layout rather than Highway's text.
        new File(web, "lyrics/Ben").mkdirs();
        Files.write(new File(web, "lyrics/Ben/Highway.html").toPath(),
                "<div class='lyricbox'>Long road home</div>".getBytes(StandardCharsets.UTF_8));
        LocalWebServer server = LocalWebServer.start(web).install();
        try {
            Host host = TestSongs.mainScreen();
            host.tap("Highway");
            host.tap("clickmadu");
            ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
            host.tap("showLyrics");
            assertEquals("Long road home", ((TextView) host.current().findViewById(R.id.lyrics)).getText().toString());
            host.tap("closeLyrics");

            // The network goes away, and the screen follows the service to the next song.
            server.close();
            shadowOf(SongService.getMediaPlayer()).invokeCompletionListener();
            host.settle();
            assertEquals("Morning / Ada", shown(host.current()));
            host.tap("showLyrics");
            assertEquals(View.VISIBLE, host.current().findViewById(R.id.noLyricsLayout).getVisibility());
        } finally {
            server.close();
            ShadowPausedAsyncTask.reset();
        }
    }

    @Test
    public void oneTapPausesThePlayingSongAndOneTapOnTheReopenedScreenPlaysIt() {
        Host host = TestSongs.mainScreen();
        host.tap("Morning");
        host.tap("clickmadu");
        // One tap on playPause stops the player; after going back and reopening the screen, one
        // more tap starts it again.
        host.tap("playPause");
        assertFalse(SongService.getMediaPlayer().isPlaying());
        host.back();
        host.tap("clickmadu");
        host.tap("playPause");
        assertTrue(SongService.getMediaPlayer().isPlaying());
    }
}
