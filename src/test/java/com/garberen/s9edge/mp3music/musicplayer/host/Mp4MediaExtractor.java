/*
 * Reads an MPEG-4 file into memory and serves its tracks sample by sample through the
 * MediaExtractor calls. setDataSource walks the box tree recursively; each trak box fills a fresh
 * Track, and addTrack flattens that track's tables into per-sample rows, stored in the same order
 * as its MediaFormat. selectTrack picks one table and rewinds the cursor, then readSampleData,
 * getSampleTime and getSampleFlags read the sample at the cursor and advance moves it on. A track
 * is kept only when it has a format, sizes and chunk offsets, so track indices count only those
 * tracks.
 */
package com.garberen.s9edge.mp3music.musicplayer.host;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's MediaExtractor, as a device's reads a file: its tracks and their samples from the MP4's
 * own sample tables (moov/trak: hdlr, mdhd, stsd, stsz, stco/co64, stsc, stts, stss). Serves one
 * selected track at a time (set for all runs and tests in robolectric.properties).
 */
@Implements(MediaExtractor.class)
public class Mp4MediaExtractor {
    private final List<MediaFormat> formats = new ArrayList<>();
    /**
     * One table per kept track, parallel to formats: row 0 holds file offsets, row 1 sizes, row 2
     * times in microseconds, row 3 flags.
     */
    private final List<long[][]> tables = new ArrayList<>();
    private ByteBuffer file;
    /**
     * Null until selectTrack is called, so until then reads return -1 or 0 and advance returns
     * false.
     */
    private long[][] samples;
    private int index;

    @Implementation
    protected void setDataSource(String path) throws IOException {
        // The whole file is held as a heap buffer, big-endian by default, which matches MP4 field
        // order; later offsets index straight into its array.
        file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path)));
        // The top-level Track only gathers stray boxes; only trak boxes produce tracks.
        walk(0, file.limit(), new Track());
    }

    @Implementation
    protected int getTrackCount() {
        return formats.size();
    }

    @Implementation
    protected MediaFormat getTrackFormat(int track) {
        return formats.get(track);
    }

    @Implementation
    protected void selectTrack(int track) {
        samples = tables.get(track);
        index = 0;
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
        // -1 marks end of stream, either past the last sample or with no track selected.
        if (samples == null || index >= samples[0].length) {
            return -1;
        }
        int size = (int) samples[1][index];
        // Clearing first sets the limit to capacity so the put fits; afterwards the limit is
        // narrowed so the caller sees exactly offset to offset+size.
        buffer.clear();
        buffer.position(offset);
        buffer.put(file.array(), (int) samples[0][index], size);
        buffer.position(offset).limit(offset + size);
        return size;
    }

    @Implementation
    protected long getSampleTime() {
        return samples == null || index >= samples[0].length ? -1 : samples[2][index];
    }

    @Implementation
    protected int getSampleFlags() {
        return samples == null || index >= samples[0].length ? 0 : (int) samples[3][index];
    }

    @Implementation
    protected boolean advance() {
        // Pre-increments: with three samples and index 2 the cursor becomes 3, this returns false,
        // and later reads report end of stream.
        return samples != null && ++index < samples[0].length;
    }

    /** What one trak's boxes tell, gathered while walking it. */
    static final class Track {
        String handler;
        long timescale;
        MediaFormat format;
        long[] sizes, chunks, stsc, stts, sync;
    }

    private void walk(int from, int to, Track track) {
        // A box header needs 8 bytes; a shorter tail is ignored.
        for (int at = from; at + 8 <= to; ) {
            long size = file.getInt(at) & 0xffffffffL;
            String type = text(at + 4);
            int body = at + 8;
            // Size 1 means a 64-bit size follows the type, moving the body 8 bytes further; size 0
            // means the box runs to the end of the enclosing range.
            if (size == 1) {
                size = file.getLong(body);
                body += 8;
            } else if (size == 0) {
                size = to - at;
            }
            int end = (int) (at + size);
            switch (type) {
                // Plain containers share the caller's Track, so their children fill it.
                case "moov": case "mdia": case "minf": case "stbl":
                    walk(body, end, track);
                    break;
                // A trak gets its own Track and is turned into rows only after all its children
                // are read; hdlr must precede stsd, since stsd reads the handler.
                case "trak":
                    Track inner = new Track();
                    walk(body, end, inner);
                    addTrack(inner);
                    break;
                case "hdlr":
                    track.handler = text(body + 8);
                    break;
                case "mdhd":
                    // Version 1 mdhd carries 64-bit creation and modification times, pushing the
                    // timescale from 12 to 20 bytes into the body.
                    track.timescale = file.getInt(body + (file.get(body) == 1 ? 20 : 12)) & 0xffffffffL;
                    break;
                case "stsd":
                    // Skips version, flags and the entry count to reach the first sample entry.
                    track.format = sampleEntry(body + 8, track.handler);
                    break;
                case "stsz":
                    track.sizes = new long[file.getInt(body + 8)];
                    for (int i = 0; i < track.sizes.length; i++) {
                        // A nonzero common size at body+4 applies to every sample; otherwise each
                        // sample's size is read from the table starting at body+12.
                        track.sizes[i] = file.getInt(body + 4) != 0 ? file.getInt(body + 4) : file.getInt(body + 12 + 4 * i);
                    }
                    break;
                case "stco": case "co64":
                    track.chunks = entries(body, 1, type.equals("co64") ? 8 : 4);
                    break;
                case "stsc":
                    track.stsc = entries(body, 3, 4);
                    break;
                case "stts":
                    track.stts = entries(body, 2, 4);
                    break;
                case "stss":
                    track.sync = entries(body, 1, 4);
                    break;
                default:
                    break;
            }
            at = end;
        }
    }

    /** A full box's entry table, flattened: its fields (32-bit, or 64-bit offsets) after its count. */
    private long[] entries(int body, int fields, int width) {
        // The count follows version and flags; fields per entry multiply it, so an stsc with 2
        // entries yields 6 values.
        long[] values = new long[file.getInt(body + 4) * fields];
        for (int i = 0; i < values.length; i++) {
            values[i] = width == 8 ? file.getLong(body + 8 + 8 * i) : file.getInt(body + 8 + 4 * i) & 0xffffffffL;
        }
        return values;
    }

    /** The first sample entry of an stsd as a MediaFormat (audio: rate, channels and csd-0 from esds). */
    private MediaFormat sampleEntry(int entry, String handler) {
        String kind = text(entry + 4);
        switch (kind) {
            case "mp4a":
                // Channel count sits at byte 24 of the entry and the rate at byte 32, as the upper
                // half of a 16.16 fixed-point value.
                MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", file.getShort(entry + 32) & 0xffff,
                        file.getShort(entry + 24));
                // The audio sample entry header is 36 bytes, so esds, when present, directly
                // follows it.
                int esds = entry + 36;
                if (text(esds + 4).equals("esds")) {
                    // Descriptors start after the esds header plus version and flags, and are read
                    // up to the end of the esds box.
                    for (int at = esds + 12; at < esds + file.getInt(esds); ) {
                        int tag = file.get(at++);
                        int length = 0;
                        // Length comes in 7-bit groups, high bit meaning more follow: bytes 0x80
                        // 0x80 0x80 0x22 give 34.
                        do {
                            length = length << 7 | file.get(at) & 0x7f;
                        } while ((file.get(at++) & 0x80) != 0);
                        if (tag == 5) {
                            audio.setByteBuffer("csd-0", ByteBuffer.wrap(Arrays.copyOfRange(file.array(), at, at + length)));
                            // the AudioSpecificConfig's rate index and channels stand over the entry's
                            int config = file.getShort(at);
                            int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
                            // Bits 7 to 10 give the rate index and bits 3 to 6 the channels:
                            // config 0x1210 gives index 4, so 44100, and 2 channels. An
                            // out-of-range index or zero channels keeps the entry's own values.
                            if ((config >> 7 & 15) < rates.length && (config >> 3 & 15) > 0) {
                                audio.setInteger(MediaFormat.KEY_SAMPLE_RATE, rates[config >> 7 & 15]);
                                audio.setInteger(MediaFormat.KEY_CHANNEL_COUNT, config >> 3 & 15);
                            }
                        }
                        // For tags 3 and 4 only their fixed fields are skipped, so the walk
                        // descends into their nested descriptors; any other tag is skipped whole.
                        at += tag == 3 ? 3 : tag == 4 ? 13 : length;
                    }
                }
                return audio;
            case "avc1": case "avc3": case "hvc1": case "hev1": case "mp4v":
                String mime = kind.startsWith("avc") ? "video/avc" : kind.equals("mp4v") ? "video/mp4v-es" : "video/hevc";
                // Width and height sit at bytes 32 and 34 of a visual sample entry.
                return MediaFormat.createVideoFormat(mime, file.getShort(entry + 32) & 0xffff, file.getShort(entry + 34) & 0xffff);
            default:
                MediaFormat other = new MediaFormat();
                // Unknown entries get a MIME type from the handler's kind plus the entry's
                // four-character type.
                other.setString(MediaFormat.KEY_MIME, ("soun".equals(handler) ? "audio/" : "vide".equals(handler) ? "video/" : "application/") + kind);
                return other;
        }
    }

    private String text(int at) {
        return new String(file.array(), at, 4, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /** Each sample's file offset, size, time (us) and flags, from the track's tables. */
    private void addTrack(Track t) {
        // A track missing any of these is dropped, and later tracks take its index.
        if (t.format == null || t.sizes == null || t.chunks == null) {
            return;
        }
        int n = t.sizes.length;
        long[][] s = new long[4][n];
        int sample = 0;
        for (int chunk = 0, entry = 0; chunk < t.chunks.length && sample < n; chunk++) {
            // stsc entries are triples of first chunk (1-based), samples per chunk and
            // description; this moves to the last entry starting at or before this chunk. With
            // {1,4,1, 3,2,1}, chunks 1 and 2 hold 4 samples, later chunks 2.
            while (entry + 3 < t.stsc.length && t.stsc[entry + 3] <= chunk + 1) {
                entry += 3;
            }
            long offset = t.chunks[chunk];
            // Samples in a chunk lie back to back from the chunk's offset.
            for (int k = 0; k < t.stsc[entry + 1] && sample < n; k++, sample++) {
                s[0][sample] = offset;
                s[1][sample] = t.sizes[sample];
                offset += t.sizes[sample];
            }
        }
        long time = 0;
        sample = 0;
        // stts pairs are a sample count and a tick delta. With timescale 44100 and delta 1024,
        // sample 1 falls at 1024 * 1000000 / 44100 = 23219 us.
        for (int e = 0; e + 1 < t.stts.length; e += 2) {
            for (long k = 0; k < t.stts[e] && sample < n; k++, sample++) {
                s[2][sample] = time * 1000000 / t.timescale;
                time += t.stts[e + 1];
            }
        }
        long max = 0;
        for (int i = 0; i < n; i++) {
            // Without an stss table every sample is a sync sample.
            s[3][i] = t.sync == null ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
            max = Math.max(max, s[1][i]);
        }
        if (t.sync != null) {
            for (long number : t.sync) {
                // stss numbers samples from 1.
                s[3][(int) number - 1] = MediaExtractor.SAMPLE_FLAG_SYNC;
            }
        }
        // The largest sample bounds the buffer a reader needs; the duration is the total of all
        // stts ticks used, in microseconds.
        t.format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, (int) max);
        t.format.setLong(MediaFormat.KEY_DURATION, time * 1000000 / t.timescale);
        formats.add(t.format);
        tables.add(s);
    }
}
