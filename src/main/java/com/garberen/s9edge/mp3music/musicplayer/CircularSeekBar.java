/*
 * Holds progress as one int that both setProgress and touches pass through updateProgress, which
 * clamps it, notifies the listener with a fromUser flag only when the value changes, and redraws.
 * onSizeChanged sets the ring rectangle that drawing, hit tests and angle math all read, so
 * nothing is drawn or hit before the first layout. A gesture is owned only if it starts on the
 * ring.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar drawn as a ring: the progress (0 to 100) runs clockwise from the top. Touching the
 * ring starts tracking, dragging along it moves the progress, lifting the finger ends tracking;
 * each step is reported to the CircularSeekBarListener.
 */
public class CircularSeekBar extends View {

    /**
     * Each progress step covers 360 / 100 = 3.6 degrees of the ring.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final float strokeWidth;
    private int progress;
    private boolean tracking;
    private CircularSeekBarListener listener;

    public CircularSeekBar(Context context) {
        this(context, null);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp in pixels; at density 2 that is 8 px, and the thumb radius and touch
        // band are 2 and 4 stroke widths.
        strokeWidth = 4 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.WHITE);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnSeekBarChangeListener(CircularSeekBarListener listener) {
        this.listener = listener;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int value, boolean fromUser) {
        int clamped = Math.max(0, Math.min(MAX, value));
        // A value of -5 becomes 0 and 130 becomes 100. An unchanged value returns early, so
        // repeated positions during a drag send no callbacks and cause no redraws.
        if (clamped == progress) {
            return;
        }
        progress = clamped;
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The space left between the ring and the edge is two stroke widths, the thumb's radius; a
        // 200 × 300 px view with an 8 px stroke gets a radius of 84, centred.
        float radius = Math.min(width, height) / 2f - strokeWidth * 2;
        ring.set(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout, or in a view too small for the margin, the ring has no positive width and
        // nothing is drawn.
        if (ring.width() <= 0) {
            return;
        }
        float sweep = 360f * progress / MAX;
        canvas.drawArc(ring, 0, 360, false, trackPaint);
        // Canvas angles run clockwise from three o'clock, so -90 starts the arc at the top;
        // progress 25 sweeps 90 degrees.
        canvas.drawArc(ring, -90, sweep, false, progressPaint);
        // The thumb sits at the arc's end; at progress 25 the angle is 0, which puts it at
        // (centerX + radius, centerY).
        double angle = Math.toRadians(sweep - 90);
        float radius = ring.width() / 2f;
        canvas.drawCircle((float) (ring.centerX() + radius * Math.cos(angle)),
                (float) (ring.centerY() + radius * Math.sin(angle)), strokeWidth * 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!onRing(event.getX(), event.getY())) {
                    // Returning false on ACTION_DOWN means this view gets no more events of the
                    // gesture, so a touch off the ring goes elsewhere.
                    return false;
                }
                tracking = true;
                // This keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // A tap on the ring jumps the progress straight to the touched point.
                updateProgress(progressAt(event.getX(), event.getY()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    updateProgress(progressAt(event.getX(), event.getY()), true);
                }
                return tracking;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                    return true;
                }
                return false;
            default:
                return tracking;
        }
    }

    private boolean onRing(float x, float y) {
        double distance = Math.hypot(x - ring.centerX(), y - ring.centerY());
        float radius = ring.width() / 2f;
        // With an 8 px stroke and a radius of 84, touches from 52 to 116 px from the centre count
        // as on the ring.
        return Math.abs(distance - radius) <= strokeWidth * 4;
    }

    private int progressAt(float x, float y) {
        // Angle measured clockwise from the top of the ring.
        double degrees = Math.toDegrees(Math.atan2(x - ring.centerX(), ring.centerY() - y));
        // atan2 gives 0 at the top, 90 at the right, 180 at the bottom and -90 at the left; after
        // this shift the left becomes 270, which is progress 75.
        if (degrees < 0) {
            degrees += 360;
        }
        // Rounding to the nearest step means 359 degrees gives 99.7, rounded to 100, while a touch
        // just right of the top gives 0.
        return (int) Math.round(degrees * MAX / 360);
    }
}
