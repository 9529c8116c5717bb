/*
 * Models one falling particle of the animation view. On creation and each time it falls past the
 * bottom, reset picks a random opacity, speed, column, start height above the view and drawable;
 * move then shifts it down each frame by its speed factor times the particle height times the
 * view's speed. The drawables are built once and cached on the view for all particles.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

class Particle {
    Drawable drawable;
    public int alpha;
    public float speedFactor;
    final AnimView view;
    public float xPosition;
    public float yPosition;

    public Particle( AnimView view) {
        super();
        this.view = view;
        this.reset();
    }

    private void reset() {
        // The first particle to reset fills the view's shared drawable cache; later particles
        // reuse it.
        if(this.view.drawableIds == null) {
            this.view.drawableIds = new int[]{R.drawable.anim_particle_small, R.drawable.anim_particle_large};
            this.view.drawables = new Drawable[this.view.drawableIds.length];
            int i = 0;
            while(i < this.view.drawableIds.length) {
                this.view.drawables[i] = this.view.prepareDrawable(ContextCompat.getDrawable(this.view.getContext(), this.view.drawableIds[i]));
                ++i;
            }
        }

        try {
            // Alpha ranges from 55 to 254 and speedFactor from 0.5 up to just under 1.0.
            this.alpha = this.view.random.nextInt(200) + 55;
            this.speedFactor = (this.view.random.nextFloat() + 1.0F) / 2.0F;
        }
        catch(Exception e) {
            this.alpha = 200;
            this.speedFactor = 1.0F;
        }

        // nextInt throws unless viewWidth is positive, so the view must have a width before
        // particles are made.
        this.xPosition = this.view.random.nextInt(this.view.viewWidth);
        // Starting up to 2000 units plus one particle height above the top staggers when particles
        // enter.
        this.yPosition = AnimView.randomInRange(-this.view.particleHeight - 2000, 0);
        if(this.view.drawables.length == 1) {
            this.drawable = this.view.drawables[0];
        }
        else if(this.view.drawables.length == 2) {
            // With two drawables, the parity of a random number picks one.
            if(AnimView.randomInRange(1, 100) % 2 == 0) {
                this.drawable = this.view.drawables[0];
            }
            else {
                this.drawable = this.view.drawables[1];
            }
        }
        else {
            this.drawable = this.view.drawables[AnimView.randomInRange(0, this.view.drawables.length - 1)];
        }

        // particleHeight is shared by all particles and takes the height of whichever drawable was
        // picked last.
        this.view.particleHeight = this.drawable.getIntrinsicHeight();
    }

    public void move() {
        // Slower particles fall further before resetting: with viewHeight 1000 and speedFactor 0.5
        // the limit is 2000.
        if(this.yPosition > view.viewHeight / this.speedFactor) {
            this.reset();
        }
        else {
            yPosition = (yPosition + this.speedFactor*view.particleHeight*view.speed);
        }
    }
}
