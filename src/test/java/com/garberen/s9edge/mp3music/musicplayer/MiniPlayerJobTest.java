package com.garberen.s9edge.mp3music.musicplayer;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the main screen's mini player follows the song SongService plays and its buttons control
 * it; J6: the queue the service saves comes back in the main screen's queue drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniPlayerJobTest {

    private Application app;

    @Before
    public void library() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        String[] titles = {"Anthem", "Ballad", "Chorus"};
        for (String title : titles) {
            String path = "/sdcard/Music/" + title + ".mp3";
            TestSongs.addSong(app, path, title, "Band", "Loud", 180000);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(180000, 0));
        }
        TestSongs.resetAppState();
    }

    @After
    public void tearDown() {
        TestSongs.resetAppState();
    }

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return main;
    }

    @Test
    public void miniPlayerShowsPlayingSongAndControlsIt() {
        MainActivity main = openMain();
        SongServicePlaybackTest.startFromSongsTab(app, MusicQuery.getSongsExcludingHidden(app), 0);
        SongServicePlaybackTest.idle();

        main.findViewById(R.id.btnnext).performClick();
        SongServicePlaybackTest.idle();
        Song second = AppState.allSongs.get(1);
        assertEquals(1, AppState.songPosition);
        assertTrue(((TextView) main.findViewById(R.id.nameofmusic)).getText().toString().startsWith(second.getName()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnpause).getVisibility());

        main.findViewById(R.id.btnpause).performClick();
        SongServicePlaybackTest.idle();
        assertFalse(SongService.getMediaPlayer().isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnplay).getVisibility());
    }

    @Test
    public void queueSavedByServiceComesBackInDrawer() {
        ServiceController<SongService> service =
                SongServicePlaybackTest.startFromSongsTab(app, MusicQuery.getSongsExcludingHidden(app), 2);
        SongServicePlaybackTest.idle();
        service.destroy();
        AppState.playQueue = new ArrayList<Song>();
        AppState.allSongs = new ArrayList<Song>();

        MainActivity main = openMain();
        assertEquals(3, AppState.playQueue.size());
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.commonRecy);
        assertEquals(3, drawer.getAdapter().getItemCount());
        assertTrue(((TextView) main.findViewById(R.id.nameofmusic)).getText().toString()
                .startsWith(AppState.playQueue.get(2).getName()));
    }
}
