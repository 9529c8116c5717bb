package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Executor;

/** What the tests share: the sample library, the main screen reached through the host, and waits. */
public final class TestSongs {
    public static final File MUSIC = new File("src/test/resources/music");

    private TestSongs() {
    }

    /** Runs the app's AsyncTasks at once, on the calling thread. */
    public static class DirectExecutor implements Executor {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    }

    public interface Condition {
        boolean holds();
    }

    /** A later launch (intro done, storage granted) on the sample songs, the offer after the splash closed. */
    public static Host mainScreen() {
        resetAppState();
        Host host = new Host(MUSIC);
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.app.getSharedPreferences("fourhorsemen", 0).edit().putBoolean("FirstTimeLaunching", false).commit();
        host.launch();
        host.settle(Duration.ofSeconds(3));
        host.tap("cancel");
        return host;
    }

    /** The drawer pulled out from the screen's left edge. */
    public static void openDrawer(Host host) {
        ((DrawerLayout) host.current().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        host.settle();
    }

    public static String path(String song) {
        return new File(MUSIC, song).getAbsolutePath();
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

    static void addSong(Application app, String path, String title, String artist, String album, long duration) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.ALBUM, album);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Idles the main looper until the condition holds (work on threads of its own). */
    public static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * An MP3 of the given MPEG-1 layer III frames (128 kbps, 44100 Hz: 417 bytes, 418 with the
     * padding bit set on odd frames), behind a 30-byte ID3v2 tag and two stray bytes, with an
     * ID3v1 tag at the end. Frame i's payload bytes all hold i + 1.
     */
    public static byte[] mp3(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] id3 = new byte[30];
        id3[0] = 'I';
        id3[1] = 'D';
        id3[2] = '3';
        id3[3] = 3;
        id3[9] = 20;
        out.write(id3, 0, id3.length);
        out.write(0x12);
        out.write(0x34);
        for (int i = 0; i < frames; i++) {
            out.write(frame(i, 0xFB, i % 2 == 0 ? 0x90 : 0x92, i % 2 == 0 ? 417 : 418), 0, i % 2 == 0 ? 417 : 418);
        }
        byte[] id3v1 = new byte[128];
        id3v1[0] = 'T';
        id3v1[1] = 'A';
        id3v1[2] = 'G';
        out.write(id3v1, 0, id3v1.length);
        return out.toByteArray();
    }

    public static byte[] frame(int index, int versionLayerByte, int rateByte, int length) {
        byte[] frame = new byte[length];
        Arrays.fill(frame, (byte) (index % 100 + 1));
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) versionLayerByte;
        frame[2] = (byte) rateByte;
        frame[3] = 0;
        return frame;
    }
}
