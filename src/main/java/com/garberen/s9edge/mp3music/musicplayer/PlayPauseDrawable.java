/*
 * Draws a two-bar pause icon that morphs into a play triangle as progress goes from 0 to 1.
 * createAnimator drives progress through ProgressProperty. PauseToggleListener flips paused when a
 * run ends, which sets the direction of the next run and the rotation range used by draw. Bounds
 * are cached in onBoundsChange and used on every draw to centre and rotate the shape.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Property;

public class PlayPauseDrawable extends Drawable {
    private static final Property<PlayPauseDrawable, Float> progressProperty = new ProgressProperty(Float.class, "progress");
    private final Path leftBarPath = new Path();
    private final Path rightBarPath = new Path();
    private final Paint barPaint = new Paint();
    private final RectF bounds = new RectF();
    /**
     * Bar sizes in pixels, read once from dimension resources.
     */
    private final float barWidth;
    private final float barHeight;
    private final float barDistance;

    /**
     * Direction state: false means the next animation runs 0 to 1, and true means 1 to 0.
     */
    boolean paused;
    private float progress;
    private float width;
    private float height;

    public PlayPauseDrawable(Context context) {
        Resources res = context.getResources();
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(Color.WHITE);

        barWidth = res.getDimensionPixelSize(R.dimen.pause_bar_width);
        barHeight = res.getDimensionPixelSize(R.dimen.pause_bar_height);
        barDistance = res.getDimensionPixelSize(R.dimen.pause_bar_distance);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
        this.width = this.bounds.width();
        this.height = this.bounds.height();
    }

    @Override
    public void draw(Canvas canvas) {
        // The paths are reused and rewound on each frame instead of being reallocated.
        leftBarPath.rewind();
        rightBarPath.rewind();
        // Compute interpolations
        float barDist = lerp(barDistance, 0f, progress);
        // At progress 1 each half is barHeight/2 wide with no gap, so the two halves form one
        // triangle barHeight wide and barHeight tall. For example, barHeight 40 gives halves 20
        // wide and a base of 40.
        float barWidth = lerp(this.barWidth, barHeight / 2 /* must be half of height */, progress);

        // leftBarPath is ▌  drawn starting in (0, 0)
        float firstBarX = lerp(0f, barWidth, progress);
        // Shapes are drawn upward from the baseline, so bar tops sit at negative y.
        float firstBarY = lerp(-barHeight, -barHeight, progress);
        leftBarPath.moveTo(0, 0);
        leftBarPath.lineTo(firstBarX, firstBarY); // vertical line when progress == 0f, diagonal otherwise
        leftBarPath.lineTo(barWidth, -barHeight);
        leftBarPath.lineTo(barWidth, 0);
        leftBarPath.close();

        // rightBarPath is ▌  drawn starting in (barWidth + barDist, 0)
        float secondBarX = lerp(2 * barWidth + barDist, barWidth + barDist, progress);
        rightBarPath.moveTo(barWidth + barDist, 0);
        rightBarPath.lineTo(barWidth + barDist, -barHeight);
        rightBarPath.lineTo(secondBarX, -barHeight); // closing edge is vertical when progress == 0f, diagonal otherwise
        rightBarPath.lineTo(2 * barWidth + barDist, 0);
        rightBarPath.close();

        // save and restore keep these transforms from affecting anything else drawn on the canvas.
        canvas.save();
        // Shift the play shape a little to the right.
        canvas.translate(lerp(0, barHeight / 8, progress), 0);

        // (1) Pause --> Play: rotate 0 to 90 degrees clockwise.
        // (2) Play --> Pause: rotate 90 to 180 degrees clockwise.
        float rotationProgress = paused ? 1f - progress : progress;
        // When not paused, progress 0 to 1 rotates 0 to 90 degrees. When paused, progress 1 to 0
        // makes rotationProgress go 0 to 1, rotating 90 to 180. The resting pause shape at 180
        // looks the same as at 0 because the bars are symmetric.
        float startingRotation = paused ? 90 : 0;
        // Rotation is applied before the centring translate so that it pivots on the drawable's
        // centre.
        canvas.rotate(lerp(startingRotation, startingRotation + 90, rotationProgress), width / 2, height / 2);

        // Position the pause/play button in the center of the drawable's bounds.
        canvas.translate(width / 2 - (2 * barWidth + barDist) / 2, height / 2 + barHeight / 2);

        // Draw the two bars that form the animated pause/play button.
        canvas.drawPath(leftBarPath, barPaint);
        canvas.drawPath(rightBarPath, barPaint);
        canvas.restore();
    }

    /**
     * Linear interpolate between a and b with parameter t.
     */
    private static float lerp(float a, float b, float t) {
        // For example, lerp(10, 0, 0.25) = 10 + 0.25 × (0 − 10) = 7.5.
        return a + t * (b - a);
    }

    @Override
    public void setAlpha(int alpha) {
        barPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        barPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the edges are anti-aliased and alpha can be set below full.
        return PixelFormat.TRANSLUCENT;
    }

    public Animator createAnimator() {
        // Runs 0 to 1 when not paused and 1 to 0 when paused. Each call returns a new animator,
        // which the caller must start.
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, progressProperty, paused ? 1f : 0f, paused ? 0f : 1f);
        anim.addListener(new PauseToggleListener(this));
        return anim;
    }

    public boolean isPaused() {
        return paused;
    }

    final void setProgress(float progress) {
        // Invalidating here makes each animated value trigger a redraw.
        this.progress = progress;
        invalidateSelf();
    }

    final float getProgress() {
        return progress;
    }
}
