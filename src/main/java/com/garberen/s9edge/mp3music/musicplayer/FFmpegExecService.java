/*
 * Everything runs on the IntentService worker thread, one intent at a time. onHandleIntent reads
 * the two extras, has extractAudio do the copy and then sends one broadcast whatever the outcome.
 * extractAudio drives a MediaExtractor into a MediaMuxer: it picks the first audio track, gives
 * the muxer that track's format unchanged, then copies samples one by one with their timestamps
 * and key-frame flags until the source runs out.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Copies the audio track of the video at the "source" path (a String) into the "output" file (a
 * File), as an MPEG-4 audio file, without re-encoding it. When done it broadcasts
 * ACTION_EXTRACTED to this app with the output path and whether it worked; a failed output is
 * deleted.
 */
public class FFmpegExecService extends IntentService {

    /**
     * Action of the result broadcast; it carries "output" as a path String and "success" as a
     * boolean.
     */
    static final String ACTION_EXTRACTED = "com.garberen.s9edge.mp3music.musicplayer.AUDIO_EXTRACTED";

    public FFmpegExecService() {
        super("FFmpegExecService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String source = intent.getStringExtra("source");
        File output = (File) intent.getSerializableExtra("output");
        // Stays false unless extractAudio returns normally, so any exception, a video without
        // sound included, is reported as success false.
        boolean extracted = false;
        try {
            extractAudio(source, output);
            extracted = true;
        } catch (Exception e) {
            e.printStackTrace();
            output.delete();
        }
        Intent result = new Intent(ACTION_EXTRACTED);
        // Setting the package limits delivery to receivers inside this app.
        result.setPackage(getPackageName());
        result.putExtra("output", output.getPath());
        result.putExtra("success", extracted);
        sendBroadcast(result);
    }

    private void extractAudio(String source, File output) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            // -1 means none found yet; the loop condition stops at the first audio track, so for
            // tracks video/avc then audio/mp4a-latm it picks index 1.
            int audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount() && audioTrack < 0; i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                // A track without a MIME type is skipped rather than failing startsWith.
                if (mime != null && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (audioTrack < 0) {
                throw new IOException("No audio track in " + source);
            }
            MediaFormat format = extractor.getTrackFormat(audioTrack);
            // Only samples of the selected track are returned by readSampleData after this.
            extractor.selectTrack(audioTrack);
            // Missing parent directories are created first so the muxer can open the output path.
            output.getParentFile().mkdirs();
            muxer = new MediaMuxer(output.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The track must be added before muxer.start(); reusing the source format keeps the
            // samples in their own codec, with no decoding.
            int outTrack = muxer.addTrack(format);
            // The buffer must fit the largest sample; the format's maximum input size is used when
            // known, otherwise 1024 * 1024 = 1048576 bytes.
            int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)
                    ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 1024 * 1024;
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            muxer.start();
            int size;
            // readSampleData returns -1 once no samples are left, which ends the copy; each sample
            // is written from offset 0 of the buffer.
            while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                // The extractor's sync-sample flag becomes the muxer's key-frame flag; every other
                // flag is dropped.
                int flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                info.set(0, size, extractor.getSampleTime(), flags);
                muxer.writeSampleData(outTrack, buffer, info);
                extractor.advance();
            }
            // stop finalizes the file; if a write throws, stop is skipped and the finally block
            // still frees both objects.
            muxer.stop();
        } finally {
            // muxer is still null when the failure happened before it was built, for example when
            // no audio track exists.
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}
