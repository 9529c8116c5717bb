package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import mediastore.MediaStoreProvider;

/**
 * J5: the now-playing screen (default layout) shows the song the service plays, follows it when
 * the service moves on, and plays an audio file another app opens with it.
 */
@RunWith(RobolectricTestRunner.class)
public class NowPlayingJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void theLibrary() {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get()
                .scan(new File("src/test/resources/music"));
    }

    @After
    public void tearDown() {
        AppState.allSongs = new ArrayList<>();
        AppState.songPosition = 0;
        AppState.searchText = "";
    }

    private String shown(NowPlayingActivity activity) {
        return ((TextView) activity.findViewById(R.id.songName)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.artistName)).getText();
    }

    @Test
    public void theScreenShowsTheSongPlayingAndFollowsTheService() {
        ArrayList<Song> songs = MusicQuery.getAllSongs(app);
        AppState.allSongs = songs;
        AppState.songPosition = 1;
        Intent intent = new Intent(app, NowPlayingActivity.class).putExtra("int", 0);
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class, intent).setup().get();
        assertEquals(songs.get(1).getName() + " / " + songs.get(1).getArtist(), shown(activity));

        AppState.songPosition = 2;
        app.sendBroadcast(new Intent("com.fourhorsemen.broadcast.UPDATE").putExtra("ii", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(songs.get(2).getName() + " / " + songs.get(2).getArtist(), shown(activity));
    }

    @Test
    public void anAudioFileOpenedFromAnotherAppIsPlayed() {
        String path = new File("src/test/resources/music/Ben/Roads/Highway.mp3").getAbsolutePath();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)), app, NowPlayingActivity.class);
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class, view).setup().get();

        assertEquals(SongService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(8, app.getSharedPreferences("noti", 0).getInt("status", -1));
        assertEquals(path, app.getSharedPreferences("noti", 0).getString("path_intent", ""));
        assertEquals("Highway / Ben", shown(activity));
    }

    @Test
    public void lyricsFoundAreShownAndNoneGivesTheNoLyricsPanel() {
        AppState.allSongs = MusicQuery.getAllSongs(app);
        AppState.songPosition = 0;
        Intent intent = new Intent(app, NowPlayingActivity.class).putExtra("int", 0);
        NowPlayingActivity activity = Robolectric.buildActivity(NowPlayingActivity.class, intent).setup().get();
        NowPlayingFragment4 fragment = (NowPlayingFragment4) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        com.renlerio.lyrics.model.LyricsResult found = new com.renlerio.lyrics.model.LyricsResult();
        found.setLyrics("Sun comes up");
        fragment.lyricLines = new ArrayList<>();
        fragment.lyricLines.add(found);
        new LyricsLoadTask(fragment).onPostExecute(null);
        assertEquals("Sun comes up", fragment.lyricsText.getText().toString());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        fragment.lyricLines = new ArrayList<>();
        new LyricsLoadTask(fragment).onPostExecute(null);
        assertEquals(View.VISIBLE, fragment.noLyricsLayout.getVisibility());
    }

    @Test
    public void oneTapPausesThePlayingSongAndOneTapOnTheReopenedScreenPlaysIt() {
        AppState.allSongs = MusicQuery.getAllSongs(app);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppState.allSongs.get(0).getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppState.isShuffled = false;
        Robolectric.buildService(SongService.class).create().startCommand(0, 1);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SongService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Intent intent = new Intent(app, NowPlayingActivity.class).putExtra("int", 0);

        Robolectric.buildActivity(NowPlayingActivity.class, intent).setup().get().findViewById(R.id.playPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SongService.getMediaPlayer().isPlaying());
        Robolectric.buildActivity(NowPlayingActivity.class, intent).setup().get().findViewById(R.id.playPause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SongService.getMediaPlayer().isPlaying());
        com.garberen.s9edge.mp3music.musicplayer.SongServicePlaybackTest.resetAppState();
    }

    @Test
    public void anAudioFileOpenedWhileNothingPlaysIsPlayed() {
        String path = new File("src/test/resources/music/Ben/Roads/Highway.mp3").getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppState.isShuffled = true;
        Robolectric.buildActivity(NowPlayingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path)), app, NowPlayingActivity.class)).setup();
        Robolectric.buildService(SongService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(SongService.getMediaPlayer().isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(SongService.getMediaPlayer()).getDataSource());
        com.garberen.s9edge.mp3music.musicplayer.SongServicePlaybackTest.resetAppState();
    }
}
