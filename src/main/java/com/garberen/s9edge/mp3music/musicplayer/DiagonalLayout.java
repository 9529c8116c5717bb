package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose bottom edge (or top edge, when reversed) is cut at the configured angle, rising
 * to the right, or to the left when right-to-left. A flat layout keeps its rectangle. Children
 * are clipped to the shape, and the outline (for the shadow) follows it.
 */
public class DiagonalLayout extends FrameLayout {

    final Path path = new Path();

    private final DiagonalLayoutAttributes settings;

    public DiagonalLayout(Context context) {
        this(context, null);
    }

    public DiagonalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings = new DiagonalLayoutAttributes(context, attrs);
        setOutlineProvider(new DiagonalOutlineProvider(this));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        buildPath(width, height);
        invalidateOutline();
    }

    private void buildPath(int width, int height) {
        path.reset();
        float rise = settings.isCurved()
                ? Math.min(height, (float) (width * Math.tan(Math.toRadians(settings.getAngle()))))
                : 0f;
        // The low corner keeps the full edge; the high corner is moved in by the rise.
        float leftCut = settings.getRightToLeft() ? rise : 0f;
        float rightCut = settings.getRightToLeft() ? 0f : rise;
        if (settings.isForward()) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width, height - rightCut);
            path.lineTo(0, height - leftCut);
        } else {
            path.moveTo(0, rightCut);
            path.lineTo(width, leftCut);
            path.lineTo(width, height);
            path.lineTo(0, height);
        }
        path.close();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
