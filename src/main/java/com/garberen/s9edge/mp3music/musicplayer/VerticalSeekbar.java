/*
 * Draws and drives a seek bar vertically. It swaps width and height when measuring and sizing,
 * rotates the canvas before drawing, and turns touch heights into progress itself. The listener
 * set through setOnSeekBarChangeListener is kept in this class and called directly from
 * onTouchEvent on start, move and stop.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalSeekbar extends AppCompatSeekBar {
    private OnSeekBarChangeListener progressListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the size up swapped, so the superclass lays out its track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    public VerticalSeekbar(Context context) {
        super(context);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Turns the canvas a quarter turn counter-clockwise and shifts it by the height, so the
        // track runs from bottom to top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A listener must be set before any touch, since it is called without a null
                // check.
                progressListener.onStartTrackingTouch(this);
                break;

            case MotionEvent.ACTION_MOVE:
                int i=0;
                // The top of the view maps to max and the bottom to 0: with max 100 and height
                // 400, y=100 gives 100 - 25 = 75. A touch above or below the view gives a value
                // outside 0..max, and the listener receives it unchanged.
                i = getMax() - (int) (getMax() * event.getY() / getHeight());

                setProgress(i);
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                progressListener.onProgressChanged(this, i, true);
                break;

            case MotionEvent.ACTION_UP:
                progressListener.onStopTrackingTouch(this);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.progressListener = onSeekBarChangeListener;
    }
}
