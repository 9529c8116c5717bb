package com.garberen.s9edge.mp3music.musicplayer.RingDroid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

    private static byte[] frame(int index, int versionLayerByte, int rateByte, int length) {
        byte[] frame = new byte[length];
        Arrays.fill(frame, (byte) (index % 100 + 1));
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) versionLayerByte;
        frame[2] = (byte) rateByte;
        frame[3] = 0;
        return frame;
    }

    private String write(byte[] bytes) throws IOException {
        File file = folder.newFile();
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
        return file.getPath();
    }

    @Test
    public void readsFramesAndRateFromTheFrameHeaders() throws IOException {
        SoundFile mpeg1 = SoundFile.create(write(mp3(40)), null);
        assertEquals(40, mpeg1.getNumFrames());
        assertEquals(44100, mpeg1.getSamplesPerSecond());
        assertEquals(1152, mpeg1.getSamplesPerFrame());

        // MPEG-2 layer III, 64 kbps at 22050 Hz: 72 * 64000 / 22050 = 208 bytes, 576 samples
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 5; i++) {
            out.write(frame(i, 0xF3, 0x80, 208), 0, 208);
        }
        SoundFile mpeg2 = SoundFile.create(write(out.toByteArray()), null);
        assertEquals(5, mpeg2.getNumFrames());
        assertEquals(22050, mpeg2.getSamplesPerSecond());
        assertEquals(576, mpeg2.getSamplesPerFrame());

        assertNull(SoundFile.create(write("not an mpeg audio file".getBytes()), null));
    }

    @Test
    public void stopsWhenTheListenerSaysSo() throws IOException {
        final double[] last = new double[1];
        final int[] calls = new int[1];
        SoundFile soundFile = SoundFile.create(write(mp3(40)), new ProgressListener() {
            @Override
            public boolean reportProgress(double fractionComplete) {
                last[0] = fractionComplete;
                return ++calls[0] < 3;
            }
        });
        assertEquals(3, soundFile.getNumFrames());
        assertEquals((32 + 417 + 418 + 417) / (double) (32 + 20 * 835 + 128), last[0], 1e-9);
    }

    @Test
    public void writesExactlyTheFramesOfTheCut() throws IOException {
        byte[] song = mp3(40);
        SoundFile soundFile = SoundFile.create(write(song), null);
        File cut = folder.newFile("cut.mp3");
        soundFile.writeFile(cut, 5, 10);
        // frame 5 (odd, 418 bytes) starts after the tags' 32 bytes and frames 0-4
        int start = 32 + 2 * 835 + 417;
        assertArrayEquals(Arrays.copyOfRange(song, start, start + 5 * 835), Files.readAllBytes(cut.toPath()));

        SoundFile reread = SoundFile.create(cut.getPath(), null);
        assertEquals(10, reread.getNumFrames());
    }
}
