/*
 * Opens ArtistActivity for an artist with one song in a content-provider media library.
 * LocalWebServer answers from a temporary directory whose files are named after the artist. The
 * first test waits until the biography appears in albumInfo. The second hands a built reply
 * straight to ArtistInfoListener.onSuccess to check a summary with no link.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistDetails;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.ArtistImage;
import com.garberen.s9edge.mp3music.musicplayer.LastFm.BioSummary;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import localweb.LocalWebServer;
import mediastore.MediaStoreProvider;

/**
 * The artist screen asks Last.fm about the artist and shows the biography it gets back, up to
 * the "read more" link.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistInfoJobTest {

    /**
     * Started before and closed after each test, so each one serves its own temporary directory.
     */
    private LocalWebServer web;

    @Before
    public void webAndLibrary() throws Exception {
        // Quartet.txt supplies the exact biography the first test expects, and Quartet.png the
        // picture shown with it.
        File data = Files.createTempDirectory("lastfm").toFile();
        File artists = new File(data, "artists");
        artists.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(artists, "Quartet.txt"));
        out.write("Four players from the coast.".getBytes(StandardCharsets.UTF_8));
        out.close();
        // Its picture: the biography is shown together with the artist's image.
        Files.copy(new File("src/main/res/drawable/default_album_art.png").toPath(), new File(artists, "Quartet.png").toPath());
        web = LocalWebServer.start(data).install();

        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // Work the screen submits as AsyncTasks goes to TestSongs.DirectExecutor rather than the
        // framework's executor.
        ShadowPausedAsyncTask.overrideExecutor(new TestSongs.DirectExecutor());
        // This song puts "Quartet", the artist the screen is opened for, into the library.
        TestSongs.addSong(app, "/sdcard/Music/One.mp3", "One", "Quartet", "Numbers", 1000);
        // The main screen sets the image loader up before any other screen opens.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
    }

    @After
    public void stopWeb() throws Exception {
        web.close();
    }

    private ArtistActivity openQuartetOnceItsBiographyShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistActivity.class).putExtra("name", "Quartet");
        final ArtistActivity activity = Robolectric.buildActivity(ArtistActivity.class, intent).setup().get();
        // The reply can come after setup returns, so this polls until albumInfo has text. A check
        // made straight after setup could see it empty.
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                return ((TextView) activity.findViewById(R.id.albumInfo)).getText().length() > 0;
            }
        });
        return activity;
    }

    @Test
    public void biographyIsShown() throws Exception {
        ArtistActivity activity = openQuartetOnceItsBiographyShows();
        // The view's text is trimmed, so whitespace around the biography does not count.
        assertEquals("Four players from the coast.", ((TextView) activity.findViewById(R.id.albumInfo)).getText().toString().trim());
    }

    @Test
    public void biographyWithoutReadMoreLinkIsShownWhole() throws Exception {
        ArtistActivity activity = openQuartetOnceItsBiographyShows();
        // A reply whose summary has no "read more" link.
        ArtistDetails details = new ArtistDetails();
        details.images = new ArrayList<ArtistImage>();
        for (int i = 0; i < 5; i++) {
            ArtistImage image = new ArtistImage();
            image.text = "http://ws.audioscrobbler.com/images/Quartet.png";
            details.images.add(image);
        }
        details.bio = new BioSummary();
        details.bio.summary = "Eight players from the hills.";

        // Called directly on the already opened screen, outside any request; this summary replaces
        // the biography shown before.
        new ArtistInfoListener(activity).onSuccess(details);

        // With no link to cut at, the summary is shown in full.
        assertEquals("Eight players from the hills.", ((TextView) activity.findViewById(R.id.albumInfo)).getText().toString().trim());
    }
}
