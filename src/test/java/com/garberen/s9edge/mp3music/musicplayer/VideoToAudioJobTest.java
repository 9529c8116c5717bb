package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.garberen.s9edge.mp3music.musicplayer.host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * J16: MpAct has FFmpegExecService copy a video's audio track out, then moves it into the library.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToAudioJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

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
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        byte[] audioBytes = "AAC frames of the clip".getBytes();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/videos/clip.mp4"), video, "H.264 frames".getBytes());
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/videos/clip.mp4"), audio, audioBytes);
        final File library = new File(Environment.getExternalStorageDirectory(), "EdgePlayer/clip.m4a");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(library.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        Host host = new Host(new File("src/test/resources/music"));
        host.app.getSharedPreferences("fourhorsemen", 0).edit().putBoolean("FirstTimeLaunching", false).commit();
        host.launch();
        host.back();
        host.tap("Video to audio");
        MpAct mpAct = (MpAct) host.current();
        host.tap("ads_free");
        ShadowActivity.IntentForResult pick = shadowOf(mpAct).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery picked from answers with its own uri, whose _data is the video's path.
        RoboCursor picked = new RoboCursor();
        picked.setColumnNames(Arrays.asList("_data"));
        picked.setResults(new Object[][]{{"/videos/clip.mp4"}});
        shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://gallery/video/1"), picked);
        shadowOf(mpAct).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/video/1")));
        assertEquals("clip", mpAct.ed_name.getText().toString());
        host.tap("savePreset");
        QuickShareJobTest.waitFor(new QuickShareJobTest.Condition() {
            @Override
            public boolean holds() {
                return library.exists();
            }
        });

        assertArrayEquals(audioBytes, Files.readAllBytes(library.toPath()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Downloads/New Folder/clip.m4a").exists());
        Cursor cursor = mpAct.getContentResolver().query(shadowOf(mpAct).getResultIntent().getData(),
                new String[]{"_data", "duration"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(library.getPath(), cursor.getString(0));
        assertEquals(1500, cursor.getInt(1));
        cursor.close();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aVideoThatCannotBeReadLeavesNoFileAndMpActSaysSo() {
        MpAct mpAct = Robolectric.buildActivity(MpAct.class).setup().get();
        File output = new File(app.getFilesDir(), "New Folder/missing.m4a");

        Intent result = extract("/videos/missing.mp4", output);
        assertFalse(result.getBooleanExtra("success", true));
        assertFalse(output.exists());

        mpAct.sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(mpAct.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
