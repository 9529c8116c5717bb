package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.OnlineVideoActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import localweb.LocalWebServer;

/**
 * J19: a tapped search result plays in the floating player: YouTubeService gets its id, reads the
 * video's title and length from the videos endpoint, and once the player page is ready loads and
 * plays the video while the seek bar counts.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingPlayerJobTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalWebServer server;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("web");
        Files.write(new File(data, "videos.tsv").toPath(), ("abc123\tBohemian Rhapsody\tQueen Official\tPT5M59S\n"
                + "hello1\tHello\tAdele\tPT6M7S\n").getBytes(StandardCharsets.UTF_8));
        server = LocalWebServer.start(data).install();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static void idleUntil(long deadline) throws InterruptedException {
        assertTrue("timed out", System.currentTimeMillis() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    @Test
    public void tappedResultPlaysInTheFloatingPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        ShadowSettings.setCanDrawOverlays(true);
        Intent search = new Intent(app, OnlineVideoActivity.class).putExtra("search_white", "bohemian");
        OnlineVideoActivity activity = Robolectric.buildActivity(OnlineVideoActivity.class, search).setup().get();
        RecyclerView results = (RecyclerView) activity.findViewById(R.id.onlinerec);
        long deadline = System.currentTimeMillis() + 20000;
        while (results.getAdapter().getItemCount() == 0)
            idleUntil(deadline);
        results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 480, 800);
        results.getChildAt(0).findViewById(R.id.main).performClick();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YouTubeService.class.getName(), started.getComponent().getClassName());
        assertEquals("abc123", started.getStringExtra("videoID"));
        YouTubeService service = Robolectric.buildService(YouTubeService.class, started).create().startCommand(0, 1).get();
        while (!"Bohemian Rhapsody".equals(service.songTitle))
            idleUntil(deadline);
        assertEquals("05:59", service.totalTimeView.getText().toString());
        assertEquals(359, service.seekBar.getMax());

        // The player page reports ready (its JavaScript calls the bridge).
        Object bridge = shadowOf(YouTubeService.youtubePlayer).getJavascriptInterface("AndroidPlayer");
        Method onReady = bridge.getClass().getMethod("onReady");
        onReady.setAccessible(true);
        onReady.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(service.isPlayerReady);
        assertEquals("javascript:if(window.player){player.playVideo();}",
                shadowOf(YouTubeService.youtubePlayer).getLastLoadedUrl());
        assertEquals(3, service.seekBar.getProgress());
        assertEquals("00:03", service.currentTimeView.getText().toString());
    }
}
