/*
 * Checks the video-to-audio flow from the main menu through MpAct: the picked video's MediaStore
 * row comes back as the picker's result, save has FFmpegExecService copy out the sound, and the
 * resulting m4a, its MediaStore row and the closing dialog are then checked. The extract helper
 * runs the service's work directly and returns the last broadcast it sent. The failure test passes
 * that broadcast on to MpAct to check the toast it shows.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;

/**
 * MpAct has FFmpegExecService copy a video's audio track out, then moves it into the library.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Calls onHandleIntent itself, so the extraction finishes before the broadcast list is read.
     * It takes the last broadcast, so earlier ones do not matter. An empty list fails at the get
     * call.
     */
    private Intent extract(String source, File output) {
        Intent intent = new Intent(app, FFmpegExecService.class).putExtra("source", source).putExtra("output", output);
        Robolectric.buildService(FFmpegExecService.class, intent).create().get().onHandleIntent(intent);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals(FFmpegExecService.ACTION_EXTRACTED, result.getAction());
        assertEquals(output.getPath(), result.getStringExtra("output"));
        return result;
    }

    @Test
    public void videoToAudioFromTheMainMenuSavesThePickedVideosSoundInTheLibrary() throws Exception {
        // a quarter second of H.264 video with three AAC frames of 8 kHz sound
        File clip = new File(app.getFilesDir(), "clip.mp4");
        // The resource is copied to a real path, which the MediaStore row later points at.
        Files.copy(getClass().getResourceAsStream("/video/clip.mp4"), clip.toPath());
        final File library = new File(Environment.getExternalStorageDirectory(), "EdgePlayer/clip.m4a");
        // Gives the library path a 1500 ms duration; the MediaStore row's duration column must
        // repeat it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(library.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        Host host = TestSongs.mainScreen();
        host.tap("Video to audio");
        MpAct mpAct = (MpAct) host.current();
        host.tap("ads_free");
        // The tap must have opened an ACTION_PICK picker for a result, which is answered below.
        ShadowActivity.IntentForResult pick = shadowOf(mpAct).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ContentValues picked = new ContentValues();
        picked.put("_data", clip.getPath());
        // The returned uri is the picker's answer; MpAct finds the video's path through its _data
        // column.
        Uri video = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picked);
        shadowOf(mpAct).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        // The name field takes the file name without its extension: "clip.mp4" gives "clip".
        assertEquals("clip", mpAct.ed_name.getText().toString());
        host.tap("savePreset");
        TestSongs.waitFor(new TestSongs.Condition() {
            @Override
            public boolean holds() {
                return library.exists();
            }
        });

        // Reads the saved file back: exactly one track, at 8000 Hz.
        MediaExtractor song = new MediaExtractor();
        song.setDataSource(library.getPath());
        assertEquals(1, song.getTrackCount());
        assertEquals(8000, song.getTrackFormat(0).getInteger(MediaFormat.KEY_SAMPLE_RATE));
        song.selectTrack(0);
        int bytes = 0;
        // Each 1024-byte buffer holds a whole frame. The sum must come to 367 + 288 + 272 = 927
        // bytes, the clip's three AAC frames.
        do {
            bytes += song.readSampleData(ByteBuffer.allocate(1024), 0);
        } while (song.advance());
        assertEquals(367 + 288 + 272, bytes);
        // No copy remains in the folder the file was moved from.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Downloads/New Folder/clip.m4a").exists());
        // MpAct's result intent names the new song's MediaStore row.
        Cursor cursor = mpAct.getContentResolver().query(shadowOf(mpAct).getResultIntent().getData(),
                new String[]{"_data", "duration"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(library.getPath(), cursor.getString(0));
        assertEquals(1500, cursor.getInt(1));
        cursor.close();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveBeforeAnyVideoIsPickedStartsNoExtraction() {
        MpAct mpAct = Robolectric.buildActivity(MpAct.class).setup().get();
        mpAct.ed_name.setText("song");

        // Save is clicked with a name typed but no video picked.
        mpAct.findViewById(R.id.savePreset).performClick();

        assertEquals(null, shadowOf(mpAct).getNextStartedService());
        assertFalse(mpAct.isFinishing());
    }

    @Test
    public void aVideoThatCannotBeReadLeavesNoFileAndMpActSaysSo() {
        MpAct mpAct = Robolectric.buildActivity(MpAct.class).setup().get();
        File output = new File(app.getFilesDir(), "New Folder/missing.m4a");

        Intent result = extract("/videos/missing.mp4", output);
        // The default is true, so this passes only if the service set success to false.
        assertFalse(result.getBooleanExtra("success", true));
        assertFalse(output.exists());

        mpAct.sendBroadcast(result);
        // Idling the main looper delivers the broadcast to MpAct's receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mpAct.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
