/*
 * ViewPager that pages vertically. It installs the fade transformer to lay pages out vertically,
 * and it hands the base class touch events with X and Y swapped and scaled to the view's size.
 */
package com.garberen.s9edge.mp3music.musicplayer.VS;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new FadePageTransformer());
    }

    /**
     * Changes the event in place and scales each axis to the other's length. In a 100x200 view,
     * touch (50, 40) becomes (20, 100), so a vertical drag reads as horizontal.
     */
    private MotionEvent swapAxes(MotionEvent evt) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        float newY = (evt.getX() / width) * height;
        float newX = (evt.getY() / height) * width;
        evt.setLocation(newX, newY);
        return evt;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent evt) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(evt));
        // Swapping a second time restores the original coordinates, since the event was changed in
        // place and children still receive it.
        swapAxes(evt);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        return super.onTouchEvent(swapAxes(evt));
    }

}
