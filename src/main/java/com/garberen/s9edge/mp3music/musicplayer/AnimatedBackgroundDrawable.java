/*
 * Each frame, run() moves the hue on by a fixed step, invalidates the drawable and, while running,
 * schedules itself again through scheduleSelf. draw builds a fresh gradient from the current hue
 * and bounds each time, so a hue change needs only an invalidate.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A diagonal two-colour gradient whose colours drift slowly around the colour wheel while it runs
 * (one turn a minute). start() and stop() follow the screen's visibility.
 */
public class AnimatedBackgroundDrawable extends Drawable implements Animatable, Runnable {

    private static final long FRAME_MILLIS = 50;
    /**
     * 360 × 50 / 60000 = 0.3 degrees per frame, so 1200 frames of 50 ms make one full turn in 60
     * seconds.
     */
    private static final float DEGREES_PER_FRAME = 360f * FRAME_MILLIS / 60000f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private boolean running;

    @Override
    public void start() {
        // Without this guard a second start would queue a second chain of frames and make the
        // colours drift twice as fast.
        if (running) {
            return;
        }
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
    }

    @Override
    public void stop() {
        // Clearing the flag before unscheduling means a frame that runs anyway will not schedule
        // another.
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // The modulo keeps the hue in [0, 360); for example 359.9 + 0.3 becomes 0.2.
        hue = (hue + DEGREES_PER_FRAME) % 360f;
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MILLIS);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int start = Color.HSVToColor(new float[] {hue, 0.6f, 0.55f});
        // The end colour is 120 degrees further round the wheel and darker (value 0.35 against
        // 0.55); at hue 300 it uses hue 60.
        int end = Color.HSVToColor(new float[] {(hue + 120f) % 360f, 0.6f, 0.35f});
        // The gradient runs from the top-left to the bottom-right corner of the current bounds, so
        // a resize needs no extra handling.
        paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.bottom,
                start, end, Shader.TileMode.CLAMP));
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
