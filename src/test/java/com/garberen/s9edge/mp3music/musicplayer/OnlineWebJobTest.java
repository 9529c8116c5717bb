/*
 * Starts one local web server for the whole class, serving a temporary folder that holds a
 * tab-separated video catalogue and, once a post succeeds, a posts.jsonl file. The video tests
 * search it through OnlineVideoActivity and start YouTubeService from a result or from a bare
 * video id. The post tests walk the main menu's public post with Host and wait, a settle at a
 * time, for the post screen to close or for a failure toast. Each post test first points the
 * system property sendanywhere.relay.dir at a fresh folder.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.Fragments.PostAct;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.Online.Services.YouTubeService;
import com.garberen.s9edge.mp3music.musicplayer.host.Host;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import localweb.LocalWebServer;

/**
 * The web halves of the video search (a result tapped to the floating player) and of the public post,
 * each made by the app's own request code and answered by the local web replacement from the
 * run's data folder.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineWebJobTest {

    /**
     * A class rule, so the folder and the server built in it live across every test of the class.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    static File data;
    static LocalWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        data = folder.newFolder("web");
        // Each row is id, title, author and ISO 8601 duration, tab-separated; searching "queen"
        // finds the two Queen Official rows and not Adele's.
        Files.write(new File(data, "videos.tsv").toPath(), ("abc123\tBohemian Rhapsody\tQueen Official\tPT5M59S\n"
                + "xyz789\tDon't Stop Me Now\tQueen Official\tPT3M36S\n"
                + "hello1\tHello\tAdele\tPT6M7S\n").getBytes(StandardCharsets.UTF_8));
        server = LocalWebServer.start(data).install();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void videoSearchListsTheCatalogueMatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The image loader is a process-wide singleton, so it is set up only when an earlier test
        // has not already done so.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        Intent intent = new Intent(app, OnlineVideoActivity.class).putExtra("search", "queen");
        final OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class, intent).setup().get();
        // The progress bar goes to GONE once the search reply has been handled, so the results can
        // be read after it.
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                return activity.progressBar.getVisibility() == View.GONE;
            }
        });
        assertEquals(2, activity.videos.size());
        assertEquals("Bohemian Rhapsody", activity.videos.get(0).getName());
        // getInfo puts "by " before the catalogue's third column.
        assertEquals("by Queen Official", activity.videos.get(0).getInfo());
        assertEquals("xyz789", activity.videos.get(1).getVideoId());

        // A tapped result goes to the floating player.
        ShadowSettings.setCanDrawOverlays(true);
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.onlinerec);
        // Laying the list out at 480 by 800 creates the row views that getChildAt reads; child 1
        // is the second result, xyz789.
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        // History and index are static; clearing them makes xyz789 the only entry after the first
        // tap.
        YoutubeUtils.videoHistory.clear();
        YoutubeUtils.currentIndex = 0;
        results.getChildAt(1).findViewById(R.id.main).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YouTubeService.class.getName(), started.getComponent().getClassName());
        assertEquals("xyz789", started.getStringExtra("videoID"));
        assertEquals("xyz789", YoutubeUtils.videoHistory.get(YoutubeUtils.videoHistory.size() - 1));

        // Each further pick joins the history; the player notification's Previous steps back
        // through it, from the first video round to the last (Next would go on to the second).
        Host host = new Host(null);
        YouTubeService player = Robolectric.buildService(YouTubeService.class, started).create().startCommand(0, 1).get();
        results.getChildAt(0).findViewById(R.id.main).performClick();
        results.getChildAt(1).findViewById(R.id.main).performClick();
        player.showNotification();
        // The three picks leave the history as xyz789, abc123, xyz789 at indices 0 to 2, so
        // Previous from index 0 wraps round to 2.
        host.notification("btnPrevious");
        assertEquals(2, YoutubeUtils.currentIndex);
    }

    @Test
    public void videoWithoutDetailsSaysItCouldNotLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Host host = new Host(null);
        // "gone00" has no row in the catalogue, so the details reply carries no video.
        Intent intent = new Intent(app, YouTubeService.class).putExtra("videoID", "gone00");
        Robolectric.buildService(YouTubeService.class, intent).create().startCommand(0, 1);
        String failed = app.getString(R.string.couldnt_load_video);
        // Said on the details reply, well before the player's own 20-second load timeout.
        for (int step = 0; step < 5 && !failed.equals(ShadowToast.getTextOfLatestToast()); step++) {
            host.settle();
        }
        // Up to five settles are allowed for the toast before this check.
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postScreenCountsDownAQuickShareKey() {
        PostAct activity = Robolectric.buildActivity(PostAct.class).setup().get();
        // 125000 ms is 2 minutes 5 seconds, shown as "02 : 05" once the main looper has delivered
        // the broadcast.
        activity.sendBroadcast(new Intent("com.garberen.s9edge.mp3music.musicplayer.countdown").putExtra("countdown", 125000L));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("02 : 05", ((TextView) activity.findViewById(R.id.countdown)).getText().toString());
    }

    @Test
    public void publicPostThatFailsKeepsItsScreenAndSaysSo() throws Exception {
        // The relay folder is new for this test, and the property is cleared in the finally block.
        System.setProperty("sendanywhere.relay.dir", folder.newFolder("relay2").getPath());
        File posts = new File(data, "posts.jsonl");
        File stored = new File(data, "posts.keep");
        // posts.jsonl, if an earlier test wrote it, is moved to posts.keep and a folder of the
        // same name takes its place; the finally block deletes that folder and moves the file
        // back.
        posts.renameTo(stored);
        // A folder where the post would be stored makes the server fail the request.
        posts.mkdir();
        try {
            Host host = TestSongs.mainScreen();
            PostAct activity = postTheFirstSong(host);
            String failed = "Oops!! something gone wrong,please try again later";
            settleUntilToast(host, failed);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            // A failed post leaves the post screen open and its dialog dismissed.
            assertFalse(activity.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A playlist's post fails the same way.
            Application app = RuntimeEnvironment.getApplication();
            // The playlist "Road" gets the library's first song as its single member, at play
            // order 0, so it has something to post.
            long playlistId = CreatePlaylistDialog.createPlaylist(app, "Road");
            ContentValues member = new ContentValues();
            member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, AppState.allSongs.get(0).getSongId());
            member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, 0);
            app.getContentResolver().insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), member);
            // Clears the first failure's toast, so the wait below stops only on a toast from the
            // playlist's post.
            ShadowToast.reset();
            host.back();
            host.tap("nonveg");
            host.tap("selectCheckBox");
            host.tap("send");
            host.type("ed_name", "Road");
            host.type("ed_lang", "English");
            host.type("ed_comment", "Great list");
            host.type("ed_your_name", "Tester");
            host.tap("done");
            settleUntilToast(host, failed);
            assertEquals(failed, ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        } finally {
            posts.delete();
            stored.renameTo(posts);
            System.clearProperty("sendanywhere.relay.dir");
        }
    }

    /** Opens the public post from the main menu and posts the first song with its details filled in. */
    private static PostAct postTheFirstSong(Host host) {
        host.tap("Share a public post");
        // The tap opens the post screen, which becomes Host's current activity.
        PostAct activity = (PostAct) host.current();
        host.tap("selectCheckBox");
        host.tap("send");
        host.type("ed_lang", "English");
        host.type("ed_comment", "Great song");
        host.type("ed_your_name", "Tester");
        host.tap("done");
        return activity;
    }

    /** Lets the screen's time pass, a second a step for up to 20, until the newest toast says text. */
    private static void settleUntilToast(Host host, String text) {
        // Ends after 20 settles even with no match; callers assert the toast themselves.
        for (int second = 0; second < 20 && !text.equals(ShadowToast.getTextOfLatestToast()); second++) {
            host.settle();
        }
    }

    @Test
    public void publicPostFromTheMainMenuIsStoredWithItsKey() throws Exception {
        System.setProperty("sendanywhere.relay.dir", folder.newFolder("relay").getPath());
        Host host = TestSongs.mainScreen();
        PostAct activity = postTheFirstSong(host);

        final File posts = new File(data, "posts.jsonl");
        // The transfer and the post run on threads of their own while the screen's time passes.
        for (int second = 0; second < 20 && !activity.isFinishing(); second++) {
            host.settle();
        }
        assertTrue("the post closes its screen", activity.isFinishing());
        // The whole file is trimmed and parsed as one JSON object, so it must hold a single post.
        JsonObject post = new JsonParser().parse(new String(Files.readAllBytes(posts.toPath()), StandardCharsets.UTF_8).trim())
                .getAsJsonObject();
        // The first song posted is Evening by Ada, so name, titles and artists all come from it.
        assertEquals("Evening", post.get("name").getAsString());
        assertEquals("Evening", post.get("titles").getAsString());
        assertEquals("Ada", post.get("artists").getAsString());
        assertEquals("English", post.get("languages").getAsString());
        assertEquals("Tester", post.get("uploadedby").getAsString());
        // The link field holds the share key, six digits.
        assertTrue(post.get("link").getAsString().matches("[0-9]{6}"));
        assertNull(post.get("error"));
        System.clearProperty("sendanywhere.relay.dir");
    }
}
