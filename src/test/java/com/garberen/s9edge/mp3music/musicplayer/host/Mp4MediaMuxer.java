/*
 * Collects samples in memory and writes the MPEG-4 file only at stop. addTrack registers a format
 * and returns its index, and writeSampleData appends each sample's bytes to one buffer while
 * recording its offset, size and time. stop lays out ftyp, one mdat holding that buffer, then a
 * moov whose tables point back into it; start and release do nothing. Each track is written as
 * sound with its sample rate as timescale, one sample per chunk.
 */
package com.garberen.s9edge.mp3music.musicplayer.host;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's MediaMuxer, as a device's writes an MPEG-4 file: ftyp, the samples in one mdat, and a moov
 * with each track's sample tables. Writes AAC audio tracks (an mp4a entry with its esds), as the app
 * muxes them (set for all runs and tests in robolectric.properties).
 */
@Implements(MediaMuxer.class)
public class Mp4MediaMuxer {
    private String path;
    private final List<MediaFormat> formats = new ArrayList<>();
    /**
     * Each entry is one sample: offset within data, size, presentation time in microseconds.
     */
    private final List<List<long[]>> samples = new ArrayList<>();
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    @Implementation
    protected void __constructor__(String path, int format) {
        this.path = path;
    }

    @Implementation
    protected int addTrack(MediaFormat format) {
        formats.add(format);
        samples.add(new ArrayList<long[]>());
        return formats.size() - 1;
    }

    @Implementation
    protected void start() {
    }

    @Implementation
    protected void writeSampleData(int track, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        byte[] bytes = new byte[info.size];
        // Works on a duplicate so the caller's position and limit are left as they were.
        buffer.duplicate().limit(info.offset + info.size).position(info.offset).get(bytes);
        // The size before writing is where this sample starts within the mdat body.
        samples.get(track).add(new long[]{data.size(), info.size, info.presentationTimeUs});
        data.write(bytes, 0, bytes.length);
    }

    @Implementation
    protected void stop() throws IOException {
        byte[] ftyp = box("ftyp", "M4A ".getBytes(), u32(0), "M4A mp42isom".getBytes());
        // The mdat body starts after ftyp and the 8-byte mdat header, so each chunk offset is base
        // plus the sample's data offset.
        long base = ftyp.length + 8;
        ByteArrayOutputStream traks = new ByteArrayOutputStream();
        long movieMs = 0;
        for (int t = 0; t < formats.size(); t++) {
            MediaFormat format = formats.get(t);
            int rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            List<long[]> list = samples.get(t);
            ByteArrayOutputStream stts = new ByteArrayOutputStream(), stsz = new ByteArrayOutputStream(),
                    stco = new ByteArrayOutputStream();
            long ticks = 0;
            for (int i = 0; i < list.size(); i++) {
                // The last sample's end is extrapolated from the gap before it: times 0 then 23219
                // give 46438; a lone sample at 0 gives a gap of 0.
                long next = i + 1 < list.size() ? list.get(i + 1)[2] : 2 * list.get(i)[2] - (i > 0 ? list.get(i - 1)[2] : 0);
                // The gap becomes rate ticks, at least 1: 23219 us at 44100 gives 1023, since
                // division truncates.
                long delta = Math.max(1, (next - list.get(i)[2]) * rate / 1000000);
                // One stts entry per sample: count 1 and its own delta.
                stts.write(u32(1, delta));
                stsz.write(u32(list.get(i)[1]));
                stco.write(u32(base + list.get(i)[0]));
                ticks += delta;
            }
            // The movie runs as long as its longest track, in milliseconds.
            movieMs = Math.max(movieMs, ticks * 1000 / rate);
            ByteBuffer csd = format.containsKey("csd-0") ? format.getByteBuffer("csd-0").duplicate() : ByteBuffer.allocate(0);
            byte[] specific = new byte[csd.remaining()];
            csd.get(specific);
            // Lengths are single bytes: 15 plus the config covers the 13 fixed bytes and the
            // 2-byte tag-5 header.
            byte[] decoder = cat(new byte[]{4, (byte) (15 + specific.length), 0x40, 0x15}, new byte[11],
                    new byte[]{5, (byte) specific.length}, specific);
            // The ES length counts its 3 fixed bytes, the decoder descriptor and the trailing
            // 3-byte tag-6 descriptor; the ES id is t+1.
            byte[] es = cat(new byte[]{3, (byte) (3 + decoder.length + 3), 0, (byte) (t + 1), 0}, decoder, new byte[]{6, 1, 2});
            // Channel count, 16-bit sample size and the rate as 16.16 fixed-point land at the
            // offsets the extractor reads.
            byte[] mp4a = box("mp4a", new byte[6], new byte[]{0, 1}, new byte[8],
                    u16(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)), u16(16), u32(0), u32((long) rate << 16),
                    box("esds", u32(0), es));
            // One stsc entry puts one sample in every chunk from chunk 1, matching one stco offset
            // per sample; stsz size 0 means per-sample sizes follow.
            byte[] stbl = box("stbl", box("stsd", u32(0), u32(1), mp4a), box("stts", u32(0), u32(list.size()), stts.toByteArray()),
                    box("stsc", u32(0), u32(1), u32(1, 1), u32(1)), box("stsz", u32(0), u32(0), u32(list.size()), stsz.toByteArray()),
                    box("stco", u32(0), u32(list.size()), stco.toByteArray()));
            byte[] minf = box("minf", box("smhd", u32(0), u32(0)),
                    box("dinf", box("dref", u32(0), u32(1), box("url ", u32(1)))), stbl);
            // Track timescale is the sample rate and the duration its tick total.
            byte[] mdia = box("mdia", box("mdhd", u32(0), u32(0, 0), u32(rate, ticks), u32(0x55c40000L)),
                    box("hdlr", u32(0), u32(0), "soun".getBytes(), new byte[13]), minf);
            traks.write(box("trak", box("tkhd", u32(7), u32(0, 0), u32(t + 1, 0), u32(ticks * 1000 / rate), new byte[8],
                    u32(0), u32(0x01000000), matrix(), u32(0, 0)), mdia));
        }
        // Movie timescale is 1000, so durations are in milliseconds; the next track id is one past
        // the last.
        byte[] moov = box("moov", box("mvhd", u32(0), u32(0, 0), u32(1000, movieMs), u32(0x00010000), u16(0x0100),
                new byte[10], matrix(), new byte[24], u32(formats.size() + 1)), traks.toByteArray());
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.write(ftyp);
            // The mdat size includes its 8-byte header and is written as 32 bits.
            out.writeInt(data.size() + 8);
            out.writeBytes("mdat");
            data.writeTo(out);
            out.write(moov);
        }
    }

    @Implementation
    protected void release() {
    }

    private static byte[] matrix() {
        return u32(0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000);
    }

    private static byte[] u16(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /**
     * Each value keeps its low 32 bits, written big-endian.
     */
    private static byte[] u32(long... values) {
        ByteBuffer out = ByteBuffer.allocate(4 * values.length);
        for (long value : values) {
            out.putInt((int) value);
        }
        return out.array();
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        // A box's size counts its own 8-byte header.
        return cat(u32(body.length + 8), type.getBytes(), body);
    }
}
