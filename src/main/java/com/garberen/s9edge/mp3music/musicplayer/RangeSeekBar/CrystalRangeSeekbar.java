/*
 * Draws a grey track with the chosen range in pink between two round thumbs, and turns touches
 * into whole values from 0 to 100. ACTION_DOWN picks the nearer thumb, stops the parent from
 * taking the gesture, and moves that thumb to the finger. ACTION_MOVE keeps moving it through
 * moveThumb, which clamps it against the other thumb, skips unchanged values and reports both
 * values. UP or CANCEL releases the thumb. valueToX and xToValue map between values and the track,
 * whose ends are inset from the padding by one thumb radius so that thumbs at 0 and 100 fit inside
 * the view.
 */
package com.garberen.s9edge.mp3music.musicplayer.RangeSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that mark a range of whole numbers from 0 to 100 (a percentage of the
 * song on the cutter screen). The thumb nearest a touch follows the finger and never passes the
 * other one. Both values are reported to the listener as they change, and once when the listener
 * is set.
 */
public class CrystalRangeSeekbar extends View {

    private static final int MIN_VALUE = 0;
    private static final int MAX_VALUE = 100;
    private static final int NO_THUMB = 0;
    private static final int MIN_THUMB = 1;
    private static final int MAX_THUMB = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ten dp in pixels. It sets the view's wanted height and insets both track ends.
     */
    private final float thumbRadius;
    private int selectedMin = MIN_VALUE;
    private int selectedMax = MAX_VALUE;
    /**
     * The thumb the current gesture drags; onDraw also shows it darker while it is pressed.
     */
    private int pressedThumb = NO_THUMB;
    private RangeChangeListener rangeChangeListener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFF9E9E9E);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xFFFF4081);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnRangeSeekbarChangeListener(RangeChangeListener listener) {
        rangeChangeListener = listener;
        // Reports at once, so the listener starts with the current values: 0 and 100 unless the
        // thumbs were already moved.
        reportRange();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2 the radius is 20 px, so without padding the wanted height is 40
        // px; resolveSize can still shrink it to the parent's limit.
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);
        canvas.drawLine(trackLeft(), centerY, trackRight(), centerY, trackPaint);
        canvas.drawLine(minX, centerY, maxX, centerY, rangePaint);
        thumbPaint.setColor(pressedThumb == MIN_THUMB ? 0xFFC51162 : 0xFFFF4081);
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        thumbPaint.setColor(pressedThumb == MAX_THUMB ? 0xFFC51162 : 0xFFFF4081);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float minDistance = Math.abs(event.getX() - valueToX(selectedMin));
                float maxDistance = Math.abs(event.getX() - valueToX(selectedMax));
                // With both thumbs on one spot the distances tie. A touch left of them then takes
                // the min thumb and any other touch takes the max thumb, so the pair can be pulled
                // apart either way.
                if (minDistance < maxDistance || (minDistance == maxDistance && event.getX() < valueToX(selectedMin))) {
                    pressedThumb = MIN_THUMB;
                } else {
                    pressedThumb = MAX_THUMB;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from stealing the drag once it starts.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // No invalidate here, because moveThumb redraws only when a value changes.
                if (pressedThumb != NO_THUMB) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the pressed thumb and redrawing brings back the normal thumb colour.
                pressedThumb = NO_THUMB;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (pressedThumb == MIN_THUMB) {
            // The thumbs may meet but never cross: the min thumb stops at selectedMax.
            value = Math.min(value, selectedMax);
            // An unchanged value returns early, so the listener hears only real changes.
            if (value == selectedMin) {
                return;
            }
            selectedMin = value;
        } else {
            value = Math.max(value, selectedMin);
            if (value == selectedMax) {
                return;
            }
            selectedMax = value;
        }
        invalidate();
        reportRange();
    }

    private void reportRange() {
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChanged(Integer.valueOf(selectedMin), Integer.valueOf(selectedMax));
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        // Example: with the track from 20 to 220 px, the value 25 lands at 20 + 200 * 25 / 100 =
        // 70 px.
        return trackLeft() + (trackRight() - trackLeft()) * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE);
    }

    private int xToValue(float x) {
        float width = trackRight() - trackLeft();
        // Before layout, or when the view is narrower than two thumb radii plus padding, there is
        // no track, so every touch reads as 0.
        if (width <= 0) {
            return MIN_VALUE;
        }
        // Touches past either end clamp to 0 or 100. Inside the track the value is rounded: a
        // fraction of 0.234 gives 23.
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return Math.round(MIN_VALUE + fraction * (MAX_VALUE - MIN_VALUE));
    }
}
