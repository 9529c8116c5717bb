package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Particles falling down the view while music plays. startAnimation builds the particles and
 * starts AnimRenderThread, which moves them every 30 ms while the state is RUNNING;
 * pauseAnimation freezes them and resumeAnimation lets them fall again.
 */
public class AnimView extends View {
    PlaybackState state = PlaybackState.STOP;
    AnimRenderThread renderThread;
    Particle[] particles;
    int particleCount = 24;
    int[] drawableIds = {R.drawable.anim_particle_small, R.drawable.anim_particle_large};
    Drawable[] drawables;
    Random random = new Random();
    int viewWidth;
    int viewHeight;
    int particleHeight;
    /**
     * Fraction of a particle's height moved per frame, scaled by each particle's speedFactor.
     */
    float speed = 0.05f;

    private static final Random RANGE_RANDOM = new Random();

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        drawables = new Drawable[drawableIds.length];
        for (int i = 0; i < drawableIds.length; i++) {
            drawables[i] = prepareDrawable(context.getResources().getDrawable(drawableIds[i]));
        }
    }

    /**
     * A random int from min to max, both included.
     */
    static int randomInRange(int min, int max) {
        return min + RANGE_RANDOM.nextInt(max - min + 1);
    }

    /**
     * Gives the drawable its own state (so per-particle alpha does not leak to other users) and
     * bounds of its intrinsic size at the origin; onDraw translates to each particle.
     */
    Drawable prepareDrawable(Drawable drawable) {
        Drawable d = drawable.mutate();
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }

    /**
     * One step of the render thread: every particle falls by its speed.
     */
    void update() {
        Particle[] current = particles;
        if (current == null) {
            return;
        }
        for (Particle particle : current) {
            particle.move();
        }
    }

    /**
     * Starts the fall once the view is laid out. A render thread that is already running is
     * resumed instead of being started twice.
     */
    public void startAnimation() {
        if (renderThread != null && renderThread.isAlive()) {
            resumeAnimation();
            return;
        }
        post(new AnimStartRunnable(this));
    }

    public void pauseAnimation() {
        if (state == PlaybackState.RUNNING) {
            state = PlaybackState.PAUSE;
        }
    }

    public void resumeAnimation() {
        if (state == PlaybackState.PAUSE) {
            state = PlaybackState.RUNNING;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Particle[] current = particles;
        if (current == null || state == PlaybackState.STOP) {
            return;
        }
        for (Particle particle : current) {
            int save = canvas.save();
            canvas.translate(particle.xPosition, particle.yPosition);
            particle.drawable.setAlpha(particle.alpha);
            particle.drawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
