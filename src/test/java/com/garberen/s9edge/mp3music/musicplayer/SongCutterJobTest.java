/*
 * Exercises the ringtone cutter on a generated MP3. Setup writes the bytes into the app's files
 * directory, makes one Song the only downloaded song and opens SongCutterActivity. It then taps
 * that song's row so the worker thread reads the file. The tests move the start mark with a touch
 * on the seek bar. They then check either the saved file's bytes and its MediaStore row, or the
 * preview stopping at the end mark and the order in which back closes things.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;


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
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import mediastore.MediaStoreProvider;

/**
 * A song of 200 MP3 frames (1152 samples at 44100 Hz, 5.224 s) is opened in the cutter, its
 * start mark moved to 40 %, and saved as a ringtone.
 */
@RunWith(RobolectricTestRunner.class)
public class SongCutterJobTest {

    private byte[] songBytes;
    private Song song;
    private SongCutterActivity activity;

    @Before
    public void openTheSongInTheCutter() throws Exception {
        // The provider is registered under the "media" authority before the activity starts, so
        // the cutter's MediaStore insert and the later query both reach it.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        songBytes = TestSongs.mp3(200);
        File songFile = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        FileOutputStream out = new FileOutputStream(songFile);
        out.write(songBytes);
        out.close();
        song = new Song();
        song.setName("My Song #2");
        song.setPath(songFile.getPath());
        song.setDateAdded(5224);
        AppState.downloadedSongs = new ArrayList<>(Arrays.asList(song));
        activity = Robolectric.buildActivity(SongCutterActivity.class).setup().get();

        // a tap on the song's row
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.songCutterRecy);
        View row = list.getChildAt(0);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Both events share one down time, so the list sees a single gesture; the up 50 ms later
        // completes a tap at the row's centre.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The row tap starts reading the file on workerThread. Joining it for up to 10 s and then
        // idling the main looper for 500 ms lets its posted UI update show the cutter layout.
        activity.workerThread.join(10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, activity.cutterLayout.getVisibility());
        // A count of 200 means every generated frame was counted, and none of the tag bytes or the
        // two stray bytes were.
        assertEquals(200, activity.soundFile.getNumFrames());
    }

    @After
    public void forgetTheSong() {
        // AppState.downloadedSongs is static, so the test song is dropped here to keep it out of
        // later tests.
        AppState.downloadedSongs = new ArrayList<>();
    }

    private void moveStartMarkTo(double fraction) {
        View bar = activity.cutSeekBar;
        // The thumb radius is taken as 10 dp, and the track runs from radius to width minus
        // radius. For example, width 500 px at density 1 and fraction 0.4 give x = 10 + 480 * 0.4
        // = 202.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float x = (float) (radius + (bar.getWidth() - 2 * radius) * fraction);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same x set the mark with no drag in between.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void savesTheMarkedFramesAsARingtone() throws IOException {
        // The ringtone indicator is selected first, and the saved row's is_ringtone of 1 below
        // checks that choice.
        activity.ringtoneIndicatorLayout.performClick();
        moveStartMarkTo(0.4);
        // marks fall on whole seconds: 40 % of 5 s is 2 s, and 100 % is 5 s
        assertEquals(2000, activity.startFrame);
        assertEquals(5000, activity.endFrame);

        activity.cutButton.performClick();
        // The cut finishes asynchronously. The loop idles the main looper in 10 ms steps, at most
        // 500 times (5 s), until the activity is finishing.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // 2 s is frame 77 (2 * 44100 / 1152 = 76.6), 5 s frame 191: frames 77-190, 57 pairs of
        // 418 + 417 bytes starting after the tags' 32 bytes and frames 0-76
        File ringtone = new File(Environment.getExternalStorageDirectory(), "media/audio/ringtones/MySong2.mp3");
        // The offset skips 32 header bytes (the 30-byte tag plus two strays), then frames 0-75 as
        // 38 pairs of 417 + 418 = 835 bytes. Frame 76's 417 bytes follow, which lands on frame 77.
        int start = 32 + 38 * 835 + 417;
        assertArrayEquals(Arrays.copyOfRange(songBytes, start, start + 57 * 835), Files.readAllBytes(ringtone.toPath()));

        Uri saved = shadowOf(activity).getResultIntent().getData();
        Cursor cursor = activity.getContentResolver().query(saved,
                new String[]{"_data", "is_ringtone", "is_music", "duration"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(ringtone.getPath(), cursor.getString(0));
        assertEquals(1, cursor.getInt(1));
        assertEquals(0, cursor.getInt(2));
        // 3000 ms is the span between the marks at 2000 and 5000.
        assertEquals(3000, cursor.getInt(3));
        cursor.close();
    }

    @Test
    public void previewStopsAtTheEndMarkAndBackClosesThePanelFirst() {
        // Registers the file with ShadowMediaPlayer as 5224 ms long with no preparation delay, so
        // the preview can prepare and seek at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(5224, 0));
        moveStartMarkTo(0.4);
        activity.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
        // The preview starts at the start mark, 2000 ms.
        assertEquals(2000, activity.mediaPlayer.getCurrentPosition());
        // After 2900 ms the position is near 4900, still short of the 5000 ms end mark. The next
        // 200 ms passes it, and the activity then sets mediaPlayer to null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(activity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(activity.mediaPlayer);

        // The first back press hides the cutter panel without finishing the activity; 600 ms of
        // idling lets the hide complete. The second press finishes the activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, activity.cutterLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
