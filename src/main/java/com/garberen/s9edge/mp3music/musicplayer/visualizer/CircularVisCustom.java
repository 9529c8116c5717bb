/*
 * Shows a player's audio as spokes around a circle. setPlayer releases any earlier Visualizer,
 * attaches a new one to the player's audio session and registers a WaveformCaptureListener. The
 * listener stores each capture in the waveform field and asks for a redraw, and onDraw turns those
 * bytes into spokes. release must be called to free the Visualizer once the view is no longer
 * used.
 */
package com.garberen.s9edge.mp3music.musicplayer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the waveform of a MediaPlayer's audio session as spokes around a circle. The audio comes
 * from android.media.audiofx.Visualizer attached to the player's session by setPlayer.
 */
public class CircularVisCustom extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Visualizer visualizer;
    /**
     * Package-private so WaveformCaptureListener can replace it; it stays null until the first
     * capture, and onDraw draws nothing until then.
     */
    byte[] waveform;

    public CircularVisCustom(Context context) {
        this(context, null);
    }

    public CircularVisCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularVisCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * Attaches to the player's audio session; the previous session, if any, is released first.
     */
    public void setPlayer(MediaPlayer player) {
        release();
        visualizer = new Visualizer(player.getAudioSessionId());
        // Index 1 of the range is the largest capture size the device allows.
        visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
        // The two flags ask for waveform data only and no FFT data; the rate is half the maximum.
        visualizer.setDataCaptureListener(new WaveformCaptureListener(this),
                Visualizer.getMaxCaptureRate() / 2, true, false);
        visualizer.setEnabled(true);
    }

    public void release() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With a 200x300 view, cx is 100 and cy is 150, so radius is 60 and room is 40, the
        // longest a spoke can grow.
        float radius = Math.min(cx, cy) * 0.6f;
        float room = Math.min(cx, cy) - radius;
        // At most 120 spokes; i * length / spokes samples evenly, so with 1024 bytes spoke 1 reads
        // byte 8.
        int spokes = Math.min(120, waveform.length);
        for (int i = 0; i < spokes; i++) {
            // Waveform bytes are unsigned 8-bit samples centred on 128.
            int sample = waveform[i * waveform.length / spokes] & 0xFF;
            // Distance from the centre value sets the length: a sample of 192 with room 40 gives
            // 64 / 128 * 40 = 20.
            float length = Math.abs(sample - 128) / 128f * room;
            double angle = 2 * Math.PI * i / spokes;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx + cos * radius, cy + sin * radius,
                    cx + cos * (radius + length), cy + sin * (radius + length), paint);
        }
    }
}
