/*
 * A square, circle-clipped FrameLayout that paints a filled circle behind a PlayPauseDrawable and
 * animates between states. toggle runs a 200 ms AnimatorSet that plays the circle color change,
 * through COLOR_PROPERTY, together with the drawable's own animator. isActive combines the
 * drawable's paused flag with whether that set is running. The fill, active and inactive colors
 * are all transparent, so only the drawable is visible.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class PPView extends FrameLayout {

  /**
   * Lets ObjectAnimator set this view's circle color through ColorProperty.
   */
  private static final Property<PPView, Integer> COLOR_PROPERTY =
          new ColorProperty(Integer.class, "color");

  private final Paint paint = new Paint();
  private int color;
  private final int activeColor;
  private final int inactiveColor;

  private final PlayPauseDrawable indicatorDrawable;
  private AnimatorSet animatorSet;

  private int viewWidth;
  private int viewHeight;

  public PPView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // FrameLayout skips onDraw by default; this turns it back on so the circle and drawable are
    // painted.
    setWillNotDraw(false);
    color =getResources().getColor(android.R.color.transparent);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);

    indicatorDrawable = new PlayPauseDrawable(context);
    // With this view as callback, the drawable's invalidations redraw the view; verifyDrawable
    // below must accept the drawable for that to work.
    indicatorDrawable.setCallback(this);

    activeColor = getResources().getColor(android.R.color.transparent);
    inactiveColor = getResources().getColor(android.R.color.transparent);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Keep the view as a square.
    int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
    // Example: measured 120 by 80 becomes 80 by 80.
    setMeasuredDimension(size, size);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    indicatorDrawable.setBounds(0, 0, w, h);

    viewWidth = w;
    viewHeight = h;
    // Outline clipping exists only from Lollipop; on older versions the view is not clipped to the
    // circle.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setOutlineProvider(new CircleOutlineProvider(this));
      setClipToOutline(true);
    }
  }

  final void setColor(int color) {
    this.color = getResources().getColor(android.R.color.transparent);
    invalidate();
  }

  final int getColor() {
    return color;
  }

  @Override protected boolean verifyDrawable(Drawable who) {
    return who == indicatorDrawable || super.verifyDrawable(who);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setColor(color);
    // Example: an 80 by 80 view gets a circle of radius 40 centred at 40,40.
    float radius = (float) Math.min(viewWidth, viewHeight) / 2;
    canvas.drawCircle(viewWidth / 2f, viewHeight / 2f, radius, paint);
    indicatorDrawable.draw(canvas);
  }

  public boolean toggle() {
    // Cancels any running set first, so two animations never drive the color and drawable at once.
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    animatorSet = new AnimatorSet();

    // Read before the animators are built: the drawable's state at the start picks the target
    // color and the return value.
    boolean wasActive = indicatorDrawable.isPaused();
    ObjectAnimator colorAnimator =
            ObjectAnimator.ofInt(this, COLOR_PROPERTY, wasActive ? activeColor : inactiveColor);
    colorAnimator.setEvaluator(new ArgbEvaluator());
    Animator indicationAnimator = indicatorDrawable.createAnimator();

    animatorSet.setInterpolator(new DecelerateInterpolator());
    animatorSet.setDuration(200);
    animatorSet.playTogether(colorAnimator, indicationAnimator);
    animatorSet.start();
    return wasActive;
  }

  public boolean isActive() {
    // The drawable's flag flips only when the animation ends: while one runs, report its target.
    return indicatorDrawable.isPaused() != (animatorSet != null && animatorSet.isRunning());
  }
}
