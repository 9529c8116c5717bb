package com.garberen.s9edge.mp3music.musicplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/**
 * J16: the service that copies a video's audio track into the file MpAct names.
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegExecServiceTest {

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
    public void copiesOnlyTheAudioTrackIntoTheOutputFolder() throws Exception {
        MediaFormat video = MediaFormat.createVideoFormat("video/avc", 320, 240);
        MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
        byte[] audioBytes = "AAC frames of the clip".getBytes();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/videos/clip.mp4"), video, "H.264 frames".getBytes());
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("/videos/clip.mp4"), audio, audioBytes);
        File output = new File(app.getFilesDir(), "New Folder/clip.m4a");

        assertTrue(extract("/videos/clip.mp4", output).getBooleanExtra("success", false));
        assertArrayEquals(audioBytes, Files.readAllBytes(output.toPath()));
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
