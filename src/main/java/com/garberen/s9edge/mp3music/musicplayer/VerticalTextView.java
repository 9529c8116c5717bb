/*
 * Shows text turned a quarter turn. Measuring and frame setting swap width and height, and draw
 * rotates the canvas before the TextView draws. The constructor fixes the direction from the
 * gravity given in the XML attributes.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class VerticalTextView extends TextView {

    final boolean rotateClockwise;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // Bottom vertical gravity selects counter-clockwise rotation and is replaced by top
        // gravity, keeping the horizontal part.
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotateClockwise = false;
        } else {
            rotateClockwise = true;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b) {
        // Swaps the frame's extent: a frame 100 wide and 30 tall is set as 30 wide and 100 tall
        // from the same corner.
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }

    @Override
    public void draw( Canvas canvas) {
        if (rotateClockwise) {
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        // Replaces the canvas clip with the view's bounds in the rotated coordinates.
        canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.REPLACE);

        super.draw( canvas);

    }
}
