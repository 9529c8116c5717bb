package com.garberen.s9edge.mp3music.musicplayer.RingDroid;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * An MPEG audio file (MP3) seen as its list of frames. Each frame is found from its own 4-byte
 * header (MPEG version, layer, bitrate, sample rate, padding), so no decoder is needed. A leading
 * ID3v2 tag is skipped, and bytes that start no valid frame are passed over one by one. A cut is
 * written by copying whole frames into a new file.
 */
public class SoundFile {

    // kbps by [MPEG-1 or not][layer I, II, III][bitrate index]; index 0 (free format) and 15 are invalid
    private static final int[][][] BITRATES = {
            {
                    {0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
                    {0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
                    {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}
            },
            {
                    {0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},
                    {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}
            }
    };

    // Hz by version bits (0 = MPEG-2.5, 1 reserved, 2 = MPEG-2, 3 = MPEG-1) and sample rate index
    private static final int[][] SAMPLE_RATES = {
            {11025, 12000, 8000},
            null,
            {22050, 24000, 16000},
            {44100, 48000, 32000}
    };

    private final File inputFile;
    private long[] frameOffsets = new long[1024];
    private int[] frameLengths = new int[1024];
    private int numFrames;
    private int maxFrameLength;
    private int samplesPerSecond;
    private int samplesPerFrame;

    private SoundFile(File inputFile) {
        this.inputFile = inputFile;
    }

    /**
     * Reads the frame list of the file at path, telling progressListener the fraction read after
     * each frame. When the listener returns false, reading stops and the frames found so far are
     * kept. Returns null when the file holds no MPEG audio frame.
     */
    public static SoundFile create(String path, ProgressListener progressListener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        SoundFile soundFile = new SoundFile(file);
        boolean finished = soundFile.readFrames(progressListener);
        if (finished && soundFile.numFrames == 0) {
            return null;
        }
        return soundFile;
    }

    public int getNumFrames() {
        return numFrames;
    }

    /**
     * The sample rate of the first frame, in Hz.
     */
    public int getSamplesPerSecond() {
        return samplesPerSecond;
    }

    /**
     * Samples in each frame: 384 for layer I, 1152 for layer II and MPEG-1 layer III, 576 for
     * MPEG-2/2.5 layer III.
     */
    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    /**
     * Writes frameCount frames from startFrame on (clipped to the frames there are) into
     * outputFile, byte for byte as they stand in the song.
     */
    public void writeFile(File outputFile, int startFrame, int frameCount) throws IOException {
        int first = Math.max(0, startFrame);
        int end = Math.min(numFrames, startFrame + frameCount);
        byte[] buffer = new byte[maxFrameLength];
        RandomAccessFile in = new RandomAccessFile(inputFile, "r");
        FileOutputStream out;
        try {
            out = new FileOutputStream(outputFile);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            for (int i = first; i < end; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * Returns false when the listener asked to stop.
     */
    private boolean readFrames(ProgressListener progressListener) throws IOException {
        long fileSize = inputFile.length();
        InputStream in = new BufferedInputStream(new FileInputStream(inputFile), 16384);
        try {
            long pos = skipId3v2(in);
            byte[] header = new byte[4];
            while (pos + 4 <= fileSize) {
                in.mark(4);
                if (readFully(in, header) < 4) {
                    break;
                }
                int frameLength = frameLength(header);
                if (frameLength < 4 || pos + frameLength > fileSize
                        || (numFrames > 0 && (sampleRate(header) != samplesPerSecond
                        || samplesPerFrame(header) != samplesPerFrame))) {
                    // not the start of a frame of this stream: try the next byte
                    in.reset();
                    skipFully(in, 1);
                    pos++;
                    continue;
                }
                if (numFrames == 0) {
                    samplesPerSecond = sampleRate(header);
                    samplesPerFrame = samplesPerFrame(header);
                }
                addFrame(pos, frameLength);
                skipFully(in, frameLength - 4);
                pos += frameLength;
                if (progressListener != null && !progressListener.reportProgress((double) pos / fileSize)) {
                    return false;
                }
            }
        } finally {
            in.close();
        }
        return true;
    }

    private void addFrame(long offset, int length) {
        if (numFrames == frameOffsets.length) {
            long[] offsets = new long[numFrames * 2];
            int[] lengths = new int[numFrames * 2];
            System.arraycopy(frameOffsets, 0, offsets, 0, numFrames);
            System.arraycopy(frameLengths, 0, lengths, 0, numFrames);
            frameOffsets = offsets;
            frameLengths = lengths;
        }
        frameOffsets[numFrames] = offset;
        frameLengths[numFrames] = length;
        numFrames++;
        maxFrameLength = Math.max(maxFrameLength, length);
    }

    /**
     * Skips an ID3v2 tag at the start ("ID3", version, flags, then a 28-bit size in four 7-bit
     * bytes, plus a 10-byte footer when flag 0x10 is set). Returns the bytes passed over.
     */
    private static long skipId3v2(InputStream in) throws IOException {
        byte[] tag = new byte[10];
        in.mark(10);
        if (readFully(in, tag) == 10 && tag[0] == 'I' && tag[1] == 'D' && tag[2] == '3') {
            long size = ((tag[6] & 0x7f) << 21) | ((tag[7] & 0x7f) << 14) | ((tag[8] & 0x7f) << 7) | (tag[9] & 0x7f);
            if ((tag[5] & 0x10) != 0) {
                size += 10;
            }
            skipFully(in, size);
            return 10 + size;
        }
        in.reset();
        return 0;
    }

    /**
     * Length in bytes of the frame this header starts, or -1 when it is no valid MPEG audio header.
     */
    private static int frameLength(byte[] header) {
        int b1 = header[1] & 0xff;
        int b2 = header[2] & 0xff;
        if ((header[0] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0) {
            return -1;
        }
        int version = (b1 >> 3) & 3;
        int layer = (b1 >> 1) & 3;
        int bitrateIndex = (b2 >> 4) & 0xf;
        int rateIndex = (b2 >> 2) & 3;
        if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return -1;
        }
        int bitrate = BITRATES[version == 3 ? 0 : 1][3 - layer][bitrateIndex] * 1000;
        int sampleRate = SAMPLE_RATES[version][rateIndex];
        int padding = (b2 >> 1) & 1;
        if (layer == 3) {
            // layer I counts in 4-byte slots
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        return samplesPerFrame(header) / 8 * bitrate / sampleRate + padding;
    }

    private static int sampleRate(byte[] header) {
        return SAMPLE_RATES[(header[1] >> 3) & 3][(header[2] >> 2) & 3];
    }

    private static int samplesPerFrame(byte[] header) {
        int version = (header[1] >> 3) & 3;
        int layer = (header[1] >> 1) & 3;
        if (layer == 3) {
            return 384;
        }
        if (layer == 1 && version != 3) {
            return 576;
        }
        return 1152;
    }

    private static int readFully(InputStream in, byte[] buffer) throws IOException {
        int total = 0;
        while (total < buffer.length) {
            int n = in.read(buffer, total, buffer.length - total);
            if (n < 0) {
                break;
            }
            total += n;
        }
        return total;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            if (n <= 0) {
                if (in.read() < 0) {
                    return;
                }
                n = 1;
            }
            count -= n;
        }
    }
}
