package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Random;

/**
 * Decorative visualizer: bar heights are random on each draw and do not follow the audio.
 */
public class Music_Visualizer extends View {
    Random random = new Random();
    Paint paint = new Paint();

    //redraws the bars over and over while the view is visible
    private Runnable drawRunnable = new VisualizerRedrawRunnable(this);

    public Music_Visualizer(Context context) {
        super(context);
        new Music_Visualizer(context,null);
    }

    public Music_Visualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        removeCallbacks(drawRunnable);                    //we calling removeCallbacks() to not create a callback stack that will cause unnecessary resource waste.
        post(drawRunnable);

    }

    /**
     Draws three bars of random height at the bottom of the view.
     */
    @Override protected void onDraw(Canvas canvas) {


        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        // Each bar is 20 to (int)(h/1.5) px tall. Example: h=150 gives a bound of 81 and heights
        // 20..100. The view must be at least 30 px tall; below that the bound is not positive and
        // nextInt throws. Bars are 7 dp wide at 0, 10 and 20 dp.
        canvas.drawRect(dpToPx(0), getHeight() - (20 + random.nextInt((int) (getHeight()/1.5F) - 19)), dpToPx(7), getHeight(), paint);          //drawing 3  vertical bar on the screen
        canvas.drawRect(dpToPx(10), getHeight() - (20 + random.nextInt((int) (getHeight()/1.5F) - 19)), dpToPx(17), getHeight(), paint);
        canvas.drawRect(dpToPx(20), getHeight() - (20 + random.nextInt((int) (getHeight()/1.5F) - 19)), dpToPx(27), getHeight(), paint);
    }

    //sets the bar color and redraws
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    //converts dp to pixels
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

   //restarts the redraw loop when the window becomes visible and stops it when gone
    @Override protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE leaves the redraw loop running; only GONE stops it.
        if (visibility == VISIBLE) {
            removeCallbacks(drawRunnable);
            post(drawRunnable);
        } else if (visibility == GONE) {
            removeCallbacks(drawRunnable);
        }
    }
}
