/*
 * Checks SoundFile's MPEG audio parsing on files built by TestSongs and written to a temporary
 * folder. It covers frame count, sample rate and samples per frame for MPEG-1 and MPEG-2 headers,
 * null for bytes with no frames, an early stop when the progress listener returns false, and that
 * writeFile copies exactly the bytes of a frame range.
 */
package com.garberen.s9edge.mp3music.musicplayer.RingDroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garberen.s9edge.mp3music.musicplayer.TestSongs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class SoundFileTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the bytes to a new temporary file and returns its path, since SoundFile.create takes
     * a path.
     */
    private String write(byte[] bytes) throws IOException {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file.getPath();
    }

    @Test
    public void readsFramesAndRateFromTheFrameHeaders() throws IOException {
        SoundFile mpeg1 = SoundFile.create(write(TestSongs.mp3(40)), null);
        assertEquals(40, mpeg1.getNumFrames());
        assertEquals(44100, mpeg1.getSamplesPerSecond());
        assertEquals(1152, mpeg1.getSamplesPerFrame());

        // MPEG-2 layer III, 64 kbps at 22050 Hz: 72 * 64000 / 22050 = 208 bytes, 576 samples
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Five frames, each cut to exactly the 208 bytes the size above gives.
        for (int i = 0; i < 5; i++) {
            out.write(TestSongs.frame(i, 0xF3, 0x80, 208), 0, 208);
        }
        SoundFile mpeg2 = SoundFile.create(write(out.toByteArray()), null);
        assertEquals(5, mpeg2.getNumFrames());
        assertEquals(22050, mpeg2.getSamplesPerSecond());
        assertEquals(576, mpeg2.getSamplesPerFrame());

        // Bytes with no frame header make create return null rather than throw.
        assertNull(SoundFile.create(write("not an mpeg audio file".getBytes()), null));
    }

    @Test
    public void stopsWhenTheListenerSaysSo() throws IOException {
        // One-element arrays let the anonymous listener update values the test reads afterwards,
        // since captured locals must be effectively final.
        final double[] last = new double[1];
        final int[] calls = new int[1];
        SoundFile soundFile = SoundFile.create(write(TestSongs.mp3(40)), new ProgressListener() {
            @Override
            public boolean reportProgress(double fractionComplete) {
                last[0] = fractionComplete;
                // Returns true on calls 1 and 2 and false on call 3, so parsing stops with 3
                // frames read.
                return ++calls[0] < 3;
            }
        });
        assertEquals(3, soundFile.getNumFrames());
        // At the stop, the fraction is bytes read over file size: 32 tag bytes plus frames of 417,
        // 418 and 417 is 1284, out of 32 + 16700 + 128 = 16860.
        assertEquals((32 + 417 + 418 + 417) / (double) (32 + 20 * 835 + 128), last[0], 1e-9);
    }

    @Test
    public void writesExactlyTheFramesOfTheCut() throws IOException {
        byte[] song = TestSongs.mp3(40);
        SoundFile soundFile = SoundFile.create(write(song), null);
        File cut = folder.newFile("cut.mp3");
        // Writes 10 frames starting at frame 5, that is frames 5 through 14.
        soundFile.writeFile(cut, 5, 10);
        // frame 5 (odd, 418 bytes) starts after the tags' 32 bytes and frames 0-4
        int start = 32 + 2 * 835 + 417;
        // Ten frames alternating 418 and 417 bytes are 5 * 835 bytes, copied unchanged from the
        // source.
        assertArrayEquals(Arrays.copyOfRange(song, start, start + 5 * 835), Files.readAllBytes(cut.toPath()));

        // The copied bytes parse back as exactly ten frames.
        SoundFile reread = SoundFile.create(cut.getPath(), null);
        assertEquals(10, reread.getNumFrames());
    }
}
