/*
 * Animates dots that drift at a constant speed and bounce off the view's edges, redrawing about
 * every 33 ms while the window is visible. onSizeChanged sizes and seeds four parallel position
 * and velocity arrays from the new area. onDraw first moves every dot. It then joins each pair
 * closer than linkDistance with a line whose alpha falls from the line colour's own alpha to zero,
 * and draws each dot. The colour setters only change a paint and ask for a redraw.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Background of drifting dots; dots closer than a threshold are joined by a line that fades with
 * distance. Callers set the dot and line colours.
 */
public class ParticlesView extends View {
    private static final int FRAME_DELAY = 33;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    /**
     * x, y, dx and dy are indexed by dot. They start empty, so onDraw draws nothing until
     * onSizeChanged has run.
     */
    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] dx = new float[0];
    private float[] dy = new float[0];
    private float dotRadius;
    private float linkDistance;
    /**
     * Kept apart from linePaint because onDraw overwrites the paint's alpha for every line; 255
     * matches the default white.
     */
    private int lineAlpha = 255;

    public ParticlesView(Context context) {
        this(context, null);
    }

    public ParticlesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParticlesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotRadius = dp(2);
        linkDistance = dp(90);
        linePaint.setStrokeWidth(dp(1));
        dotPaint.setColor(Color.WHITE);
        linePaint.setColor(Color.WHITE);
    }

    public void setDotColor(int color) {
        dotPaint.setColor(color);
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        // Saved before any line changes the paint's alpha, so fades scale from the chosen alpha: a
        // colour with alpha 128 gives lines from 128 down to 0.
        lineAlpha = Color.alpha(color);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // About one dot per 100x100 dp of area.
        int count = Math.max(8, (int) (w * h / (dp(100) * dp(100))));
        x = new float[count];
        y = new float[count];
        dx = new float[count];
        dy = new float[count];
        for (int i = 0; i < count; i++) {
            x[i] = random.nextFloat() * w;
            y[i] = random.nextFloat() * h;
            // Each velocity component lies between -0.5 and 0.5 dp per frame.
            dx[i] = (random.nextFloat() - 0.5f) * dp(1);
            dy[i] = (random.nextFloat() - 0.5f) * dp(1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < x.length; i++) {
            x[i] += dx[i];
            y[i] += dy[i];
            // The dot keeps its position outside the edge and only its direction flips, so it
            // comes back on the next frames.
            if (x[i] < 0 || x[i] > w) dx[i] = -dx[i];
            if (y[i] < 0 || y[i] > h) dy[i] = -dy[i];
        }
        for (int i = 0; i < x.length; i++) {
            for (int j = i + 1; j < x.length; j++) {
                // Each pair i < j is checked once, so the work grows with the square of the dot
                // count.
                float distance = (float) Math.hypot(x[i] - x[j], y[i] - y[j]);
                if (distance < linkDistance) {
                    // Example: at half of linkDistance with lineAlpha 255, the line's alpha is
                    // 127.
                    linePaint.setAlpha((int) (lineAlpha * (1f - distance / linkDistance)));
                    canvas.drawLine(x[i], y[i], x[j], y[j], linePaint);
                }
            }
            // Every line ending at dot i has already been drawn, so the dot covers its line ends.
            canvas.drawCircle(x[i], y[i], dotRadius, dotPaint);
        }
        if (getWindowVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }

    private float dp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
